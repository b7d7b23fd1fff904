import java.awt.Color;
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
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * This class is a window.
 * It shows the parameters of one software of the pipeline, read from the configuration file the
 * software uses now, and lets the user change their values.
 */
@SuppressWarnings("serial")
public class Configuration_software_window extends JDialog implements ActionListener
{
	private Main_window main_window = null;
	private Configuration_software_main_window main_conf_window = null;
	private JPanel main_soft_panel = null;
	private GridBagLayout gb_layout = null;
	private GridBagConstraints constraints = null;
	
	private JButton button_save = null;
	private JButton button_advanced = null;
	private JButton button_cancel = null;
	
	private String current_conf_file;
	private String default_conf_file;
	private String new_conf_path;
	private String new_conf_file;
	private ArrayList<String> names = new ArrayList<String>();
	private ArrayList<String> values = new ArrayList<String>();
	
	/**
	 * This constructor initializes the window.
	 * 
	 * @param main_window the main window
	 * @param main_conf_window the window of the software configuration
	 */
	public Configuration_software_window(Main_window main_window, Configuration_software_main_window main_conf_window)
	{
		// Modal: each build_* call blocks in setVisible(true) until Save, Advanced or Cancel disposes of it.
		super(main_conf_window, true);
		this.main_window = main_window;
		this.main_conf_window = main_conf_window;
		this.setResizable(false);
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}
	
	/**
	 * This method builds the window of the redundancy clean up software.
	 */
	public void build_mask_redundancy()
	{
		build("masking_redundancy", this.main_window.get_masking_redundancy_conf());
	}
	
	/**
	 * This method builds the window of yass.
	 */
	public void build_yass()
	{
		build("yass", this.main_window.get_yass_conf());
	}
	
	/**
	 * This method builds the window of blast.
	 */
	public void build_blast()
	{
		build("blast", this.main_window.get_blast_conf());
	}
	
	/**
	 * This method builds the window of the conserved regions.
	 */
	public void build_cg_seq()
	{
		build("cg_seq", this.main_window.get_cg_seq_conf());
	}
	
	/**
	 * This method builds the window of carnac.
	 */
	public void build_carnac()
	{
		build("carnac", this.main_window.get_carnac_conf());
	}
	
	/**
	 * This method builds the window of rnaz.
	 */
	public void build_rnaz()
	{
		build("rnaz", this.main_window.get_rnaz_conf());
	}
	
	/**
	 * This method builds the window content, i.e., a JLabel and a JTextField for each parameter
	 * of the current configuration file and three buttons:
	 * 		(1) Save : this action writes the parameters to the new configuration file
	 * 		(2) Advanced : this action launches the window that edits the whole configuration file
	 * 		(3) Cancel : this action keeps the current configuration file
	 * 
	 * @param software the name of the default configuration file in conf/, without ".conf"
	 * @param current_conf_file the configuration file the software uses now
	 */
	private void build(String software, String current_conf_file)
	{
		this.current_conf_file = current_conf_file;
		this.new_conf_file = current_conf_file;
		this.default_conf_file = "conf/" + software + ".conf";
		this.new_conf_path = "conf/" + software + "_new.conf";
		
		// Layout
		gb_layout = new GridBagLayout();
		constraints = new GridBagConstraints();
		
		// Component gap
		constraints.insets = new Insets(10, 10, 10, 10);
		constraints.anchor = GridBagConstraints.LINE_START;
		
		// Panel
		main_soft_panel = new JPanel(gb_layout);
		main_soft_panel.setBackground(Color.white);
		
		// One line a parameter: its name, a space, its value.
		try(BufferedReader buffer_reader = new BufferedReader(new FileReader(current_conf_file)))
		{
			String buffer;
			while((buffer = buffer_reader.readLine()) != null)
			{
				String[] parameter = buffer.split(" ", 2);
				this.names.add(parameter[0]);
				this.values.add(parameter.length > 1 ? parameter[1] : "");
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
		for(int row = 0; row < this.names.size(); row++)
		{
			String value = this.values.get(row);
			// A quoted value is shown without its double quotes, which Focus_listener puts back.
			boolean quoted = value.length() > 1 && value.startsWith("\"") && value.endsWith("\"");
			JTextField field = new JTextField(quoted ? value.substring(1, value.length() - 1) : value, 30);
			field.addFocusListener(new Focus_listener(this, row, quoted));
			
			constraints.gridx = 0;
			constraints.gridy = row;
			main_soft_panel.add(new JLabel(this.names.get(row)), constraints);
			constraints.gridx = 1;
			constraints.gridwidth = 2;
			main_soft_panel.add(field, constraints);
			constraints.gridwidth = 1;
		}
		
		button_save = new JButton("Save");
		button_save.addActionListener(this);
		constraints.gridx = 0;
		constraints.gridy = this.names.size();
		main_soft_panel.add(button_save, constraints);
		
		button_advanced = new JButton("Advanced");
		button_advanced.addActionListener(this);
		constraints.gridx = 1;
		main_soft_panel.add(button_advanced, constraints);
		
		button_cancel = new JButton("Cancel");
		button_cancel.addActionListener(this);
		constraints.gridx = 2;
		main_soft_panel.add(button_cancel, constraints);
		
		getContentPane().add(main_soft_panel);
		pack();
		setLocationRelativeTo(main_conf_window);
		setVisible(true);
	}
	
	/**
	 * This method keeps the new value of a parameter.
	 * 
	 * @param index the number associated to the parameter
	 * @param value the new value, with its double quotes if it has some
	 */
	public void update_parameters(int index, String value)
	{
		this.values.set(index, value);
	}
	
	/**
	 * This method defines the actions to undertake according to the button that has been pushed.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Save action: the parameters are written one a line, as they were read.
		if(e.getSource() == button_save)
		{
			try(BufferedWriter buffer_writer = new BufferedWriter(new FileWriter(this.new_conf_path)))
			{
				for(int i = 0; i < this.names.size(); i++)
				{
					String value = this.values.get(i);
					buffer_writer.write(this.names.get(i) + (value.isEmpty() ? "" : " " + value) + "\n");
				}
			}
			catch(IOException io)
			{
				// The window stays open and the current file stays in use.
				io.printStackTrace();
				JOptionPane.showMessageDialog(this, "The configuration file " + this.new_conf_path + " cannot be written...", "ERROR : Cannot save the configuration file", JOptionPane.ERROR_MESSAGE);
				return;
			}
			this.new_conf_file = this.new_conf_path;
		}
		// Advanced action: that window hands this one its file through set_new_conf_file.
		else if(e.getSource() == button_advanced)
		{
			new Advanced_software_window(this.main_window, this.main_conf_window, this,
					this.current_conf_file, this.default_conf_file, this.new_conf_path).build();
		}
		// Cancel action.
		else
		{
			this.new_conf_file = this.current_conf_file;
		}
		dispose();
	}
	
	/**
	 * @return the configuration file the software will use
	 */
	public String get_new_conf_file()
	{
		return this.new_conf_file;
	}
	
	/**
	 * @param new_conf_file the configuration file the software will use
	 */
	public void set_new_conf_file(String new_conf_file)
	{
		this.new_conf_file = new_conf_file;
	}
}
