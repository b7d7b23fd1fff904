import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.WindowConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * This class is a window. It contains a text panel that allows you to change the content
 * of the new configuration file of a software used in the DETR new window.
 */
@SuppressWarnings("serial")
public class Advanced_software_window extends JDialog implements ActionListener
{
	private Main_window main_window = null;
	private Configuration_software_main_window main_conf_window = null;
	private Configuration_software_window soft_window = null;
	private JPanel main_conf_panel = null;
	private JTextPane text_panel = null;
	private JScrollPane scroll_panel = null;
	private JButton save = null;
	private JButton reset = null;
	private JButton cancel = null;
	private GridBagLayout gb_layout = null;
	private GridBagConstraints constraints = null;
	private Dimension button_dimension = new Dimension(150, 30);
	private Dimension text_dimension = new Dimension(600, 600);
	
	private FileReader reader = null;
	private BufferedReader buffer_reader = null;
	private FileWriter writer = null;
	private BufferedWriter buffer_writer = null;
	private String current_conf_file;
	private String default_conf_file;
	private String new_conf_file;
	private String content = "";
	
	/**
	 * Constructor of this class.
	 * 
	 * @param main_window the main window
	 * @param main_conf_window the window of the software configuration
	 * @param soft_window the softwares configuration window
	 * @param current_conf_file the current configuration file
	 * @param default_conf_file the default configuration file
	 * @param new_conf_file the new configuration file
	 */
	public Advanced_software_window(
			Main_window main_window,
			Configuration_software_main_window main_conf_window,
			Configuration_software_window soft_window,
			String current_conf_file,
			String default_conf_file,
			String new_conf_file)
	{
		// Modal dialog owned by the software configuration window, so build() blocks in
		// setVisible(true) until Save or Cancel disposes of it.
		super(main_conf_window, true);
		this.main_window = main_window;
		this.main_conf_window = main_conf_window;
		this.setTitle(soft_window.getTitle());
		this.setResizable(false);
		// The title bar close button does nothing. Only Save or Cancel close the dialog, and both
		// hand soft_window a configuration file first.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.soft_window = soft_window;
		this.current_conf_file = current_conf_file;
		this.default_conf_file = default_conf_file;
		this.new_conf_file = new_conf_file;
	}
	
	/**
	 * This method builds the window with a JScrollPanel that contains the content of the
	 * current configuration and three buttons :
	 * 		(1) save the change and use this configuration file for the call to the software
	 * 		(2) reset the content of the text panel to appear at the content of the default configuration file
	 * 		(3) cancel the changes you made in the text panel
	 */
	public void build()
	{
		// Layout
		gb_layout = new GridBagLayout();
		// One constraints object is shared by every component. Each add() sets the fields it needs
		// before the call.
		constraints = new GridBagConstraints();
		constraints.weightx = 1;
		constraints.weighty = 0.1;
		
		// Component gap
		constraints.insets = new Insets(10, 10, 10, 10);
		
		// Panel
		main_conf_panel = new JPanel(gb_layout);
		main_conf_panel.setBackground(Color.white);
		
		// Text panel
		this.text_panel = new JTextPane();
		this.text_panel.setEditable(true);
		this.text_panel.setPreferredSize(text_dimension);
		this.text_panel.setMinimumSize(text_dimension);
		this.scroll_panel = new JScrollPane(this.text_panel);
		
		constraints.gridx = 0;
		constraints.gridy = 0;
		// The text area spans all three button columns of the row below.
		constraints.gridwidth = 3;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.BOTH;
		main_conf_panel.add(this.scroll_panel, constraints);
		
		// Save button
		save = new JButton("Save");
		save.addActionListener(this);
		save.setPreferredSize(button_dimension);
		save.setMinimumSize(button_dimension);
		
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.CENTER;
		main_conf_panel.add(save, constraints);
		
		// Reset to default button
		reset = new JButton("Reset to default");
		reset.addActionListener(this);
		reset.setPreferredSize(button_dimension);
		reset.setMinimumSize(button_dimension);
		
		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.CENTER;
		main_conf_panel.add(reset, constraints);
		
		// Cancel button
		cancel = new JButton("Cancel");
		cancel.addActionListener(this);
		cancel.setPreferredSize(button_dimension);
		cancel.setMinimumSize(button_dimension);
		
		constraints.gridx = 2;
		constraints.gridy = 1;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.CENTER;
		main_conf_panel.add(cancel, constraints);
		
		
		try
		{
			reader = new FileReader(current_conf_file);
			buffer_reader = new BufferedReader(reader);
			String buffer = "";
			
			// readLine drops line terminators and each line gets "\n" back, so the text always
			// ends with a newline and CRLF becomes LF. Example: "a\r\nb" is shown as "a\nb\n".
			while((buffer = buffer_reader.readLine()) != null)
			{
				content += buffer + "\n";
			}
		}
		catch(IOException e)
		{
			// On a read failure the panel shows the lines read before it, possibly none.
			e.printStackTrace();
		}
		finally
		{
			try
			{
				// Closing the BufferedReader also closes the FileReader it wraps. The second close
				// has no effect.
				if(buffer_reader != null)
					buffer_reader.close();
				if(reader != null)
					reader.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
		Document doc = this.text_panel.getDocument();
		try
		{
			doc.insertString(0, content, null);
			// Inserting leaves the caret at the end of the text. Resetting it to 0 shows the top
			// of the file.
			this.text_panel.setCaretPosition(0);
		}
		catch (BadLocationException e)
		{
			e.printStackTrace();
		}
		
		getContentPane().add(main_conf_panel);
		pack();
		// Placed once pack() has given the window its size, so it is centred on its owner.
		this.setLocationRelativeTo(main_conf_window);
		setVisible(true);
	}
	
	/**
	 * This method defines the actions to undertake according to the button that has been pushed.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Cancel action.
		if(e.getSource() == cancel)
		{
			// Cancel keeps the current file in use and never writes new_conf_file, so edits in the
			// panel are dropped.
			this.soft_window.set_new_conf_file(this.current_conf_file);
			this.dispose();
		}
		// Save action.
		else if(e.getSource() == save)
		{
			// Stays true only if new_conf_file is created, written and closed.
			boolean saved = true;
			try
			{
				// FileWriter creates or truncates new_conf_file. The current and default files are
				// never written.
				writer = new FileWriter(new_conf_file);
				buffer_writer = new BufferedWriter(writer);
				Document doc = this.text_panel.getDocument();
				try
				{
					// If getText fails, the text held in content from the last read is written
					// instead.
					content = doc.getText(0, doc.getLength());
				}
				catch(BadLocationException br)
				{
					br.printStackTrace();
				}
				buffer_writer.write(content);
			}
			catch(IOException io)
			{
				io.printStackTrace();
				saved = false;
			}
			finally
			{
				try
				{
					if(buffer_writer != null)
					{
						buffer_writer.flush();
						buffer_writer.close();
					}
					if(writer != null)
						writer.close();
				}
				catch(IOException ioo)
				{
					ioo.printStackTrace();
					saved = false;
				}
			}
			// A file that could not be written is not handed on: the dialog stays open with the
			// user's text, to save again or cancel.
			if(!saved)
			{
				JOptionPane.showMessageDialog(this, "The configuration file " + new_conf_file + " cannot be written...", "ERROR : Cannot save the configuration file", JOptionPane.ERROR_MESSAGE);
				return;
			}
			this.soft_window.set_new_conf_file(new_conf_file);
			this.dispose();
		}
		// Reset to default action.
		else
		{
			// Every event that is not Cancel or Save comes from Reset, the only other registered
			// button.
			String default_content = "";
			// Reset only replaces the panel text with the default file. Nothing is written and the
			// dialog stays open until Save or Cancel.
			try
			{
				reader = new FileReader(default_conf_file);
				buffer_reader = new BufferedReader(reader);
				String buffer = "";
				
				while((buffer = buffer_reader.readLine()) != null)
				{
					default_content += buffer + "\n";
				}
			}
			catch(IOException ioe)
			{
				// The panel keeps the user's text when the default file cannot be read.
				ioe.printStackTrace();
				JOptionPane.showMessageDialog(this, "The default configuration file " + default_conf_file + " cannot be read...", "ERROR : Cannot read the default configuration file", JOptionPane.ERROR_MESSAGE);
				return;
			}
			finally
			{
				try
				{
					if(buffer_reader != null)
						buffer_reader.close();
					if(reader != null)
						reader.close();
				}
				catch(IOException ioe)
				{
					ioe.printStackTrace();
				}
			}
			Document doc = this.text_panel.getDocument();
			try
			{
				// The whole document is cleared first so the panel holds exactly the default
				// content.
				doc.remove(0, doc.getLength());
				doc.insertString(0, default_content, null);
				this.text_panel.setCaretPosition(0);
			}
			catch(BadLocationException bad)
			{
				bad.printStackTrace();
			}
		}
	}
}
