/*
 * Runs the translator's Swing window. A menu opens a CafeOBJ file through a FileHelper and shows
 * its text. The button saves any edits back to that file, reparses it and translates each parsed
 * module with Cafe2athena. Other menu items save either text area to a chosen file or show help
 * dialogs. MainView owns the layout: the controller hands it text areas through updateView and
 * reads them back through getTextArea, where true selects the Athena side and false the CafeOBJ
 * side.
 */
package control;

import java.io.File;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import model.Cafe2athena;
import model.FileHelper;
import model.Module;

import view.MainView;

public class MainViewController {

	JFrame frame;
	JButton translate;
	JTextArea cafeText;
	JTextArea athenaText;
	/**
	 * Helper for the opened file; it stays null until Open File is approved and is replaced on
	 * each later open.
	 */
	FileHelper fh;
	MainView v;

	public MainViewController(JFrame the_f) {
		this.frame = the_f;
		this.translate = new JButton("Translate to Athena");
		this.cafeText = new JTextArea();
		this.athenaText = new JTextArea();
		this.fh = null;
	}

	public void makeView() {
		// The menu is built before v is assigned, which works because its listeners read v only
		// when clicked, after this line has run.
		v = new MainView(frame, translate, new JTextArea("CafeOBJ Specification"), setUpMenu());
		v.buildView();

		translate.addActionListener(event -> {
			// No file has been opened yet, so there is nothing to translate.
			if (fh == null) {
				JOptionPane.showMessageDialog(frame, "Please use File > Open and select a CafeOBJ Specification File to translate");
			} else {
				// Create an instance of Cafe2athena class (object) to translate the
				// CafeOBJ specification to Athena
				Cafe2athena cafe1 = new Cafe2athena();
				File oldFile = fh.getFile();
				// The file is rewritten only when its stored text differs from the editor text, so
				// the parse below sees the user's edits.
				if (!fh.readFileAsTxt().equals(cafeText.getText())) {

					// write the changes to the file
					try {
						// PrintWriter(File) creates or truncates the file; if that fails, the user is
						// told and translation stops.
						PrintWriter out = new PrintWriter(oldFile);
						out.print(cafeText.getText());
						out.close();
					} catch (Exception e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(frame, "The changes could not be written: " + e.getMessage());
						return;
					}

				}
				// Reparsing is needed because fh.modules still holds the parse from when the file
				// was opened.
				fh.parseCafeFile();
				String translation = "";
				// Each module's translation ends with a newline, so two modules give t1, newline,
				// t2, newline.
				for (Module m : fh.modules) {
					translation += cafe1.translate(m);
					translation += '\n';
				}

				athenaText = new JTextArea(translation);
				v.updateView(athenaText, true);
			}
		});

	}

	public JMenuBar setUpMenu() {
		JMenuBar menuBar = new JMenuBar();
		// One chooser serves Open and both Save items, so each dialog starts in the directory last
		// used.
		JFileChooser fc = new JFileChooser();
		JMenuItem openItem = new JMenuItem("Open File");
		JMenuItem saveTransItem = new JMenuItem("Save Athena Translation");
		JMenuItem saveOriginItem = new JMenuItem("Save CafeOBJ file");
		JMenuItem aboutItem = new JMenuItem("About this program");
		JMenuItem howToUseItem = new JMenuItem("How to use this tool");
		JMenu filemenu = new JMenu("File");
		JMenu aboutMenu = new JMenu("About");
		filemenu.add(openItem);
		filemenu.add(saveTransItem);
		filemenu.add(saveOriginItem);
		aboutMenu.add(howToUseItem);
		aboutMenu.add(aboutItem);

		openItem.addActionListener(event -> {
			int choice = fc.showOpenDialog(frame);
			if (choice == JFileChooser.APPROVE_OPTION) {
				File selectFile = fc.getSelectedFile();
				fh = new FileHelper(selectFile);
				// The file is parsed here as well, but the translate button parses it again before
				// use.
				fh.parseCafeFile();
				String cafeTxt = fh.readFileAsTxt();
				cafeText = new JTextArea(cafeTxt);
				v.updateView(cafeText, false);
			}
		});
		saveTransItem.addActionListener(event -> {
			// true selects the Athena area, the side filled by the translate button.
			JTextArea athText = v.getTextArea(true);
			int choice = fc.showSaveDialog(frame);
			if (choice == JFileChooser.APPROVE_OPTION) {
				File selectFile = fc.getSelectedFile();
				try {
					// PrintWriter creates or truncates the chosen file; if that fails, nothing is
					// written and a dialog shows the error.
					PrintWriter out = new PrintWriter(selectFile);
					out.print(athText.getText());
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(frame, "The file could not be saved: " + e.getMessage());
				}

			}
		});
		saveOriginItem.addActionListener(event -> {
			// false selects the CafeOBJ area, so the edited specification can be saved under a new
			// name.
			JTextArea text = v.getTextArea(false);
			int choice = fc.showSaveDialog(frame);
			if (choice == JFileChooser.APPROVE_OPTION) {
				File selectFile = fc.getSelectedFile();
				try {
					PrintWriter out = new PrintWriter(selectFile);
					out.print(text.getText());
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(frame, "The file could not be saved: " + e.getMessage());
				}

			}
		});
		aboutItem.addActionListener(event -> {
			JOptionPane.showMessageDialog(frame, "This tool translates CafeOBJ specifications to Athena specifications.\n"
					+ "It was developed by Jane Doe and John Roe (Ph.D Students at NTUA).\n"
					+ "The code is distributed under the GNU General Public License.\n\n"
					+ "This research has been co-financed by the European Union \n"
					+ "(European Social Fund – ESF) and Greek national funds through the \n"
					+ "Operational Program Education and Lifelong Learning\n"
					+ "of the National Strategic Reference Framework (NSRF) -\n" + "Research Funding Program: THALIS\n");
		});
		howToUseItem.addActionListener(event -> {
			JOptionPane.showMessageDialog(frame, "1. Choose and open a CafeOBJ specification file.\n"
					+ "2. Press the 'Translate to Athena' button.\n" + "3. Save the generated Athena specification.\n\n"
					+ "Notes:\n" + "The CafeOBJ specification must contain only operators in prefix notation.\n"
					+ "Parametric modules and views are not currently supported.\n");
		});

		menuBar.add(filemenu);
		menuBar.add(aboutMenu);

		return menuBar;
	}

}
