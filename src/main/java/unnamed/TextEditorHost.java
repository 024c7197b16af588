package unnamed;

import java.awt.event.KeyListener;

import javax.swing.event.DocumentListener;

public interface TextEditorHost {
    String getText();

    void setText(String text);

    EditHistory getEditHistory();

    void addDocumentListener(DocumentListener listener);

    void addKeyListener(KeyListener listener);

    void addPanelListener(PanelListener panelListener);
}
