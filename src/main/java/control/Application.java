package control;

import javax.swing.JFrame;

// starts the program: the frame and the MainViewController that builds the view in it
public class Application {

	public static void main(String[] args) {
		JFrame frame = new JFrame("CafeOBJ to Athena");
		MainViewController controller = new MainViewController(frame);
		controller.makeView();
		frame.setSize(1000, 700);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

}
