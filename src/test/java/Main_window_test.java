/*
 * Tests the main window through its buttons. Each test builds a fresh window on the event thread
 * and disposes of it afterwards. The tests cover the sequences window and the a priori it stores,
 * the error shown when only mask regions is ticked, the Cancel button that empties the other
 * species, and the Help button, whose opened address is read back from target/browser_uri.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests of the jobs of the main window, through its buttons.
 */
public class Main_window_test
{
	private Main_window main_window;
	private JTextField others;
	
	@Before
	public void open() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			main_window = new Main_window();
			main_window.build();
		});
		// The other species field is the only JTextField in Main_window, hence index 0.
		others = Gui.all(main_window, JTextField.class).get(0);
	}
	
	@After
	public void close()
	{
		main_window.dispose();
	}
	
	@Test
	public void sequences_get_their_a_priori() throws Exception
	{
		Gui.click(Gui.button(main_window, "Configure sequences"));
		// An empty other species field must raise this error, and no sequences window may be left
		// open afterwards.
		JDialog error = Gui.dialog(JDialog.class, "ERROR : other species missing...");
		Gui.click(Gui.button(error, "OK"));
		Gui.closed(error);
		for(Window w : Window.getWindows())
			assertFalse(w instanceof Configuration_sequences_window);
		
		SwingUtilities.invokeAndWait(() -> others.setText("a.fa,b.fa"));
		// Radios 0 and 3 start selected. Clicking 1 and 5 stores "1.0" for a.fa and "0.0" for
		// b.fa. The next call expects 1 and 5 selected and clicks 0, and the last one expects 0
		// and 5.
		configure_sequences(1, 5, 0, 3);
		assertEquals("1.0", main_window.get_hash_proba().get("a.fa"));
		assertEquals("0.0", main_window.get_hash_proba().get("b.fa"));
		// Reopened, the window shows the saved choices; Default saved is shown as Default again.
		configure_sequences(0, -1, 1, 5);
		configure_sequences(-1, -1, 0, 5);
	}
	
	/**
	 * Opens the sequences window, checks which radio buttons are selected, clicks two of them
	 * (none for -1) and saves.
	 */
	private void configure_sequences(int click_1, int click_2, int selected_1, int selected_2) throws Exception
	{
		Gui.click(Gui.button(main_window, "Configure sequences"));
		JDialog window = Gui.dialog(Configuration_sequences_window.class, "Sequences configuration");
		List<JRadioButton> radios = Gui.all(window, JRadioButton.class);
		assertTrue(radios.get(selected_1).isSelected() && radios.get(selected_2).isSelected());
		for(int click : new int[] {click_1, click_2})
			if(click >= 0)
				Gui.click(radios.get(click));
		Gui.click(Gui.button(window, "Save"));
		Gui.closed(window);
	}
	
	@Test
	public void mask_regions_alone_is_not_configurable() throws Exception
	{
		// Check box 0 is mask regions, the only one ticked here.
		SwingUtilities.invokeAndWait(() -> Gui.all(main_window, JCheckBox.class).get(0).doClick());
		Gui.click(Gui.button(main_window, "Configure software"));
		JDialog error = Gui.dialog(JDialog.class, "ERROR : no configurable software selected...");
		Gui.click(Gui.button(error, "OK"));
		Gui.closed(error);
	}
	
	@Test
	public void cancel_empties_the_other_species() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			others.setText("a.fa");
			// Called directly rather than through Gui.click, because Cancel opens no modal dialog
			// and does not block the event thread.
			Gui.button(main_window, "Cancel").doClick();
		});
		assertEquals("", main_window.get_others_text());
	}
	
	@Test
	public void help_opens_the_page_at_the_main_window_anchor() throws Exception
	{
		File record = new File("target/browser_uri");
		// Deleted first so the wait below ends only once this click has written the address.
		record.delete();
		Gui.click(Gui.button(main_window, "Help"));
		for(int i = 0; i < 100 && record.length() == 0; i++)
			Thread.sleep(50);
		URI uri = new URI(Files.readString(record.toPath()).trim());
		assertEquals("file", uri.getScheme());
		assertEquals(new File("help/help.html").getAbsoluteFile(), new File(uri.getPath()));
		// The URI fragment must be the id of an element in the help page.
		assertTrue(Files.readString(new File("help/help.html").toPath()).contains("id=\"" + uri.getFragment() + "\""));
	}
}
