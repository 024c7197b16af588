package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LogWindowTest {

    @Test
    void logWindowShowsLoggedLinesAndStatusWindowOpens() throws Exception {
        MainFrameFixture.freshSettings();
        MainFrame frame = MainFrameFixture.openFrame();
        Logger.log("log window line 1");
        MainFrameFixture.onEdt(() -> {
            new LogViewAction(frame).actionPerformed(null);
            assertTrue(MainFrame.logWindow.isVisible());
            assertTrue(MainFrame.logWindow.text.getText().contains("log window line 1"));
            assertTrue(MainFrame.getStatusWindow().isVisible());
            return null;
        });
    }
}
