/*
 * Drives the blast configuration through the real windows, as a user would. Before each test the
 * main window is built with yass and blast ticked, "Configure software" is clicked and the choice
 * dialog is awaited; after each test that dialog is closed and conf/blast_new.conf is deleted.
 * open_blast picks blast and returns its window, and type sets a field and then calls its
 * Focus_listener's focusLost directly, so the value is recorded without real focus changes. The
 * tests then check the written file and the path Main_window keeps for blast, after Save, Cancel
 * and Advanced.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests of the configuration of blast, from the main window's "Configure software" button.
 */
public class Configuration_software_window_test
{
	private static final Path NEW_FILE = Path.of("conf/blast_new.conf");
	private static final String TITLE = "Configuration of the Blast software";
	private Main_window main_window;
	private JDialog choose;
	
	@Before
	public void open() throws Exception
	{
		// Deleted first so that a file left by an earlier run cannot make the assertFalse of
		// advanced_edits_the_whole_file fail.
		Files.deleteIfExists(NEW_FILE);
		SwingUtilities.invokeAndWait(() -> {
			main_window = new Main_window();
			main_window.build();
			List<JCheckBox> boxes = Gui.all(main_window, JCheckBox.class);
			// Indexes 2 and 3 follow Main_window's check box order: mask regions, clean up
			// redundancy, yass, blast, and so on.
			boxes.get(2).doClick();
			boxes.get(3).doClick();
		});
		// Gui.click only queues the click, because the modal dialog it opens blocks the event
		// thread; Gui.dialog then polls until that dialog shows.
		Gui.click(Gui.button(main_window, "Configure software"));
		choose = Gui.dialog(Configuration_software_main_window.class, "Software configuration");
	}
	
	@After
	public void close() throws Exception
	{
		Gui.click(Gui.button(choose, "Close"));
		Gui.closed(choose);
		main_window.dispose();
		Files.deleteIfExists(NEW_FILE);
	}
	
	/**
	 * Chooses blast in the combo box, clicks OK and returns the window of blast.
	 */
	private JDialog open_blast() throws Exception
	{
		JComboBox<?> combo = Gui.all(choose, JComboBox.class).get(0);
		SwingUtilities.invokeAndWait(() -> combo.setSelectedItem("blast"));
		Gui.click(Gui.button(choose, "OK"));
		return Gui.dialog(Configuration_software_window.class, TITLE);
	}
	
	/**
	 * Types a value in a field, then moves the focus out of it.
	 */
	private void type(JTextField field, String text) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			field.setText(text);
			// setText fires no focus event, so the listener's focusLost is called by hand, as if
			// the user had left the field.
			for(FocusListener l : field.getFocusListeners())
				if(l instanceof Focus_listener)
					l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		});
	}
	
	@Test
	public void parameters_are_saved_to_the_new_file() throws Exception
	{
		JComboBox<?> combo = Gui.all(choose, JComboBox.class).get(0);
		assertEquals(2, combo.getItemCount());
		assertEquals("yass", combo.getItemAt(0));
		assertEquals("blast", combo.getItemAt(1));
		
		JDialog window = open_blast();
		List<JTextField> fields = Gui.all(window, JTextField.class);
		// Field 2 is -outfmt. Its value is quoted in the file and is shown without the quotes, so
		// the saved line at 703 gets them back while -evalue 10 stays unquoted.
		assertEquals("6 qseqid sseqid pident length evalue bitscore", fields.get(2).getText());
		type(fields.get(1), "10");
		type(fields.get(2), "6 qseqid sseqid");
		Gui.click(Gui.button(window, "Save"));
		// Gui.closed also waits until the event that disposed of the window is over, so
		// Main_window already holds the new path at 705.
		Gui.closed(window);
		String saved = "-task blastn\n-evalue 10\n-outfmt \"6 qseqid sseqid\"\n";
		assertEquals(saved, Files.readString(NEW_FILE));
		assertEquals(NEW_FILE.toString(), main_window.get_blast_conf());
		
		// The window now reads conf/blast_new.conf. Cancel must leave both that file and the blast
		// path as they were.
		window = open_blast();
		type(Gui.all(window, JTextField.class).get(1), "1");
		Gui.click(Gui.button(window, "Cancel"));
		Gui.closed(window);
		assertEquals(saved, Files.readString(NEW_FILE));
		assertEquals(NEW_FILE.toString(), main_window.get_blast_conf());
	}
	
	/**
	 * Opens the Advanced window of blast, hands its text panel to the action, clicks the button
	 * and waits until both windows are closed.
	 */
	private void advanced(String button, Gui_action action) throws Exception
	{
		JDialog window = open_blast();
		Gui.click(Gui.button(window, "Advanced"));
		JDialog advanced = Gui.dialog(Advanced_software_window.class, TITLE);
		action.run(advanced, Gui.all(advanced, JTextPane.class).get(0));
		Gui.click(Gui.button(advanced, button));
		Gui.closed(advanced);
		Gui.closed(window);
	}
	
	/**
	 * What a test does in the Advanced window before it clicks.
	 */
	private interface Gui_action
	{
		void run(JDialog advanced, JTextPane text) throws Exception;
	}
	
	@Test
	public void advanced_edits_the_whole_file() throws Exception
	{
		String default_text = Files.readString(Path.of("conf/blast.conf"));
		advanced("Cancel", (advanced, text) -> {
			assertEquals(default_text, text.getText());
			// Cancel in the Advanced window discards this text, so at 746 no new file has been
			// written.
			SwingUtilities.invokeAndWait(() -> text.setText("-evalue 5\n"));
		});
		assertFalse(Files.exists(NEW_FILE));
		assertEquals("conf/blast.conf", main_window.get_blast_conf());
		
		advanced("Save", (advanced, text) -> SwingUtilities.invokeAndWait(() -> text.setText("-evalue 5\n")));
		assertEquals("-evalue 5\n", Files.readString(NEW_FILE));
		assertEquals(NEW_FILE.toString(), main_window.get_blast_conf());
		
		advanced("Cancel", (advanced, text) -> {
			assertEquals("-evalue 5\n", text.getText());
			Gui.click(Gui.button(advanced, "Reset to default"));
			// The empty task runs after the queued Reset click, so the text is read only once the
			// reset is done.
			SwingUtilities.invokeAndWait(() -> {});
			assertEquals(default_text, text.getText());
		});
		assertEquals("-evalue 5\n", Files.readString(NEW_FILE));
		assertEquals(NEW_FILE.toString(), main_window.get_blast_conf());
	}
}
