/*
 * Starts the real application window through Application.main and drives it the way a user would.
 * Each test clicks menu items or the button by their text, then answers any file chooser or
 * message dialog by polling for a showing JDialog that contains one. Swing work is done on the
 * event thread, and each test reads the left and right text areas by index. The frame field ties
 * each test to the window that its own start method found, and close disposes that window
 * afterwards.
 */
package control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// drives the window that Application starts, under a display (xvfb-run on a machine without one)
public class MainViewControllerTest {

	/**
	 * ELEM is appended to QUEUE in the left pane during the translate test, so the saved file must
	 * end up as QUEUE followed by ELEM.
	 */
	static final String QUEUE = "mod! QUEUE {\n  [ Queue ]\n  op empty : -> Queue {constr}\n}\n";
	static final String ELEM = "mod* ELEM {\n  [ Elem ]\n  op same : Elem Elem -> Bool\n}\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	JFrame frame;

	@Before
	public void start() throws Exception {
		// invokeAndWait returns only after main has made the frame visible, so the loop below can
		// find it showing.
		SwingUtilities.invokeAndWait(() -> Application.main(new String[0]));
		for (Frame f : Frame.getFrames()) {
			if (f instanceof JFrame && f.isShowing()) {
				this.frame = (JFrame) f;
			}
		}
	}

	@After
	public void close() throws Exception {
		// Disposing the frame keeps it from being picked up as a showing frame by the next test.
		SwingUtilities.invokeAndWait(() -> this.frame.dispose());
	}

	@Test
	public void openShowsTheFileText() throws Exception {
		this.open(QUEUE);
		assertEquals(QUEUE, this.pane(0).getText());
	}

	@Test
	public void translateWithoutFileAsksToOpenOne() throws Exception {
		// No file has been opened yet, so the tool answers with a message instead of a
		// translation.
		this.click("Translate to Athena");
		assertTrue(this.answerMessage().contains("File > Open"));
	}

	@Test
	public void translateWritesEditsBackAndShowsEveryModule() throws Exception {
		File file = this.open(QUEUE);
		JTextArea left = this.pane(0);
		SwingUtilities.invokeAndWait(() -> left.append(ELEM));
		this.click("Translate to Athena");
		String athena = this.pane(1).getText();
		// Translating must first write the edited left pane back to the opened file.
		assertEquals(QUEUE + ELEM, new String(Files.readAllBytes(file.toPath())));
		// The tight QUEUE module becomes a datatype, the loose ELEM module a domain, and Bool is
		// rendered as Boolean.
		assertTrue(athena, athena.startsWith("datatype Queue := empty\n"));
		assertTrue(athena, athena.contains("domain Elem \ndeclare same: [Elem Elem] -> Boolean\n"));
	}

	@Test
	public void saveAthenaTranslationWritesTheRightPane() throws Exception {
		this.assertSaves("Save Athena Translation", 1);
	}

	@Test
	public void saveCafeFileWritesTheLeftPane() throws Exception {
		this.assertSaves("Save CafeOBJ file", 0);
	}

	@Test
	public void howToUseShowsItsMessage() throws Exception {
		this.click("How to use this tool");
		assertTrue(this.answerMessage().contains("prefix notation"));
	}

	@Test
	public void aboutShowsItsMessage() throws Exception {
		this.click("About this program");
		assertTrue(this.answerMessage().contains("translates CafeOBJ specifications to Athena"));
	}

	void assertSaves(String item, int pane) throws Exception {
		// The file is not created beforehand, so the save itself must create it.
		File file = new File(this.folder.getRoot(), "saved.txt");
		this.click(item);
		this.choose(file);
		assertEquals(this.pane(pane).getText(), new String(Files.readAllBytes(file.toPath())));
	}

	File open(String text) throws Exception {
		File file = this.folder.newFile("spec.mod");
		Files.write(file.toPath(), text.getBytes());
		this.click("Open File");
		this.choose(file);
		return file;
	}

	// clicks a menu item or the button as a user does; the work, and any dialog, runs on
	// Swing's event thread
	void click(String text) {
		Vector<Container> roots = new Vector<Container>();
		roots.add(this.frame.getContentPane());
		// Menu items sit in each menu's popup menu, not in the content pane, so those popups are
		// searched too, without opening any menu.
		for (int i = 0; i < this.frame.getJMenuBar().getMenuCount(); i++) {
			roots.add(this.frame.getJMenuBar().getMenu(i).getPopupMenu());
		}
		for (Container root : roots) {
			for (AbstractButton b : all(root, AbstractButton.class)) {
				if (text.equals(b.getText())) {
					// invokeLater is used because a click that opens a modal dialog blocks its
					// event-thread call until the dialog closes, and invokeAndWait would stall the
					// test thread.
					SwingUtilities.invokeLater(b::doClick);
					return;
				}
			}
		}
		fail("no item " + text);
	}

	// the pane's text area, left 0 or right 1, once the event thread has done what came before
	JTextArea pane(int index) throws Exception {
		Vector<JTextArea> areas = new Vector<JTextArea>();
		// Areas are collected in depth-first component order, which puts the left pane first.
		SwingUtilities.invokeAndWait(() -> areas.addAll(all(this.frame.getContentPane(), JTextArea.class)));
		return areas.get(index);
	}

	void choose(File file) throws Exception {
		JFileChooser chooser = dialogWith(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			// Approving the selection closes the chooser as if the user had picked the file.
			chooser.approveSelection();
		});
	}

	String answerMessage() throws Exception {
		JOptionPane pane = dialogWith(JOptionPane.class);
		// Disposing the dialog ends the modal call on the event thread, so the controller's work
		// can go on; the message must be a String for the cast.
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(pane).dispose());
		return (String) pane.getMessage();
	}

	static <T extends Component> T dialogWith(Class<T> type) throws InterruptedException {
		// Polls up to 100 times, 100 ms apart, which is about ten seconds, and returns the first
		// matching component of the first showing dialog.
		for (int tries = 0; tries < 100; tries++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && !all(w, type).isEmpty()) {
					return all(w, type).get(0);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog with a " + type.getSimpleName());
	}

	static <T extends Component> Vector<T> all(Container root, Class<T> type) {
		Vector<T> found = new Vector<T>();
		// The root itself is not tested; every match at any depth is added, and a matching
		// container is still searched inside.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(all((Container) c, type));
			}
		}
		return found;
	}

}
