import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JOptionPane;

/**
 * This class is an action listener associated to a JButton.
 * It permits to the user to launch a file in the default browser of the user. This action is done in order
 * to provide help to the user to use the software.
 */
public class Help_button_listener implements ActionListener
{
	private Main_window main_window = null;
	private String anchor;
	
	/**
	 * This constructor associates the action listener to the main window.
	 * 
	 * @param main_window the main window of the DETR software
	 * @param anchor the anchor in HTML associated to a given window
	 */
	public Help_button_listener(Main_window main_window, String anchor)
	{
		this.main_window = main_window;
		this.anchor = anchor;
	}
	
	/**
	 * This method launches the help file.
	 * However, several cases can stop this process if something is not respected...
	 */
	public void actionPerformed(ActionEvent arg0)
	{
		if(Desktop.isDesktopSupported())
		{
			Desktop d = Desktop.getDesktop();
			if(d.isSupported(Desktop.Action.BROWSE))
			{
				try
				{
					String help_file = this.main_window.get_help_file();
					File f_help_file = new File(help_file);
					// The absolute path is used so the file URI is complete.
					help_file = f_help_file.getAbsolutePath();
					if(new File(help_file).exists())
					{
						// Backslashes become "/" and spaces "%20" so the URI parses and exec later
						// sees one argument. Example: "C:\My Docs\h.html" becomes
						// "C:/My%20Docs/h.html". Other reserved characters are left as they are.
						help_file = help_file.replaceAll("\\\\", "/").replaceAll(" ", "%20");
						// The anchor is added as the URI fragment to open the section for this
						// window.
						help_file += "#" + this.anchor;
						URI uri = new URI("file:///" + help_file);
						try
						{
							d.browse(uri);
						}
						catch(IOException ioe)
						{
							// If the desktop browse fails, fixed browser commands are tried. If
							// they all fail, the outer catch shows the browser error.
							look_for_browser(uri);
						}
					}
					else
					{
						help_file_error(help_file);
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
					browser_error();
				}
				catch (URISyntaxException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				browser_error();
			}
		}
		else
		{
			browser_error();
		}
	}
	
	/**
	 * If the browser cannot be launched due to any reason, print an error to the user.
	 */
	public void browser_error()
	{
		JOptionPane.showMessageDialog(this.main_window, "The browser cannot be launched...", "ERROR : Cannot launch the browser", JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * If the help file cannot be found, show an error to the user.
	 * 
	 * @param s path of the missing help file
	 */
	public void	help_file_error(String s)
	{
		String message = "The help file " + s + " doesn't exist...";
		JOptionPane.showMessageDialog(this.main_window, message, "ERROR : Cannot find help file", JOptionPane.ERROR_MESSAGE);
	}
	
	private static void look_for_browser(URI uri) throws IOException {
		// $BROWSER is tried first and skipped when unset. The first command that starts wins.
		String[] browsers = { System.getenv("BROWSER"), "xdg-open", "kfmclient exec", "exo-open", "gnome-open", "firefox", "konqueror", "netscape" };
		for (String browser : browsers) {
			if (browser == null)
				continue;
			try {
				browse(browser, uri);
				return;
			} catch (IOException e) {
				System.err.println(browser + " : " + e.getMessage());
			}
		}
		throw new IOException("no browser found");
	}
	
	private static void browse(String browser, URI uri) throws IOException {
		// exec(String) splits on whitespace, so "kfmclient exec" runs as two arguments.
		String cmd = browser + " " + uri.toString();
		Process p = Runtime.getRuntime().exec(cmd);
		// The process is not waited for. Success here only means the command started.
		p.getOutputStream().close();
		p.getInputStream().close();
		p.getErrorStream().close();
	}
	
}
