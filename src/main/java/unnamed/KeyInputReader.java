/*
 * Turns key events into blocking line reads. readLineWithDefault prints the prompt, opens
 * lineBuffer and waits on lock. keyTyped appends printable characters, and keyPressed notifies the
 * waiter on Enter, or in some cases on Backspace. lineBuffer being non-null marks a read in
 * progress, and both key handlers ignore events otherwise.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class KeyInputReader implements LineReader, KeyListener {

	private Object lock = new Object();
	private TerminalOutput terminal;
	/**
	 * Non-null only while a read is pending; it is reset to null before readLineWithDefault
	 * returns.
	 */
	private StringBuffer lineBuffer;
	private boolean echo;

	/* Constructor(s) */
	public KeyInputReader(TerminalOutput terminal) {
		this.terminal = terminal;
		this.echo = true;
	}
	
	/* Public methods */
	@Override
	public String readLine(String prompt) {        
        // Echo is off while typing, so characters collect in the buffer but are not printed.
        echo = false;
        String result = readLineWithDefault(prompt, null);
        echo = true;
        return result;
	}
        
	@Override
	public String readLineWithDefault(String prompt, String defaultValue) {            
        // Blocks the calling thread until keyPressed calls notifyAll. Called on the event dispatch
        // thread, it would stop the key events that release it.
        synchronized(lock) {
            terminal.print(prompt);
            lineBuffer = new StringBuffer();
        	if (defaultValue != null) {
                lineBuffer.append(defaultValue);
                terminal.print(defaultValue);
            }
            try {
                // wait releases lock, letting keyPressed enter its synchronized block. If
                // interrupted, the trace is printed and the text typed so far is returned.
                lock.wait();
            } catch(InterruptedException e) {
            	e.printStackTrace();
            }
            String result = lineBuffer.toString();
            lineBuffer = null;
            return result;
        }
	}
	
	@Override
	public void printLine(String data) {
		terminal.print(data);
		terminal.newLine();
	}
	
	@Override
	public void keyPressed(KeyEvent ev) {
        String flag = GraphView.getControlFlag();
        if (lineBuffer == null) {
            return;
        }
        synchronized(lock) {
            boolean doNotify = false;
            switch(ev.getKeyCode()) {
                case KeyEvent.VK_ENTER: 
                    terminal.newLine();
                    doNotify = true;
                    break;
                case KeyEvent.VK_BACK_SPACE:
                    if (lineBuffer.length() > 0) {
                        if (echo) {
                            terminal.moveCursorBack();
                            terminal.eraseLine(0);
                        }
                        lineBuffer.deleteCharAt(lineBuffer.length() - 1);
                        // With no control flag, a Backspace that deletes a character also ends the
                        // line and wakes the reader.
                        if (flag == null) {
                        	terminal.newLine();
                        	doNotify = true;
                        }
                    }
                    break;
            }
            if (doNotify) {
                lock.notifyAll();
            }
        }		
	}

	@Override
	public void keyReleased(KeyEvent ev) {
		
	}

	@Override
	public void keyTyped(KeyEvent ev) {
        if (lineBuffer == null) {
            return;
        }
        char c = ev.getKeyChar();
        // Control characters such as Enter and Backspace are skipped, so they act only through
        // keyPressed.
        byte b = (byte)Character.getType(c);
        if (b != Character.CONTROL) {
            if (echo) {
            	terminal.append(Character.toString(c));
            }
            lineBuffer.append(c);
        }
	}

}
