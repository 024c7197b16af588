package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

class OpenFrameAction implements ActionListener {
    final SessionPanel owner;

    OpenFrameAction(SessionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.inputField.requestFocus();
        String selectedText = CanvasView.getSelectedText();
        Account account = AppContext.getInstance().getStore().getNoteById(owner.account == null ? null : owner.account.getId());
        if (account != null) {
            JFrame frame = AppUtils.findFrame(account.getId());
            if (frame != null) {
                ((EditorFrame) frame).setVisible(true);
                return;
            }
            new EditorFrame(null, null, owner.host.getDialog(), account, null);
        }
    }
}
