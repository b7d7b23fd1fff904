import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * This class is a window.
 * This first window asks to the user which software is configurable and asks him to launch
 * the associated window.
 */
@SuppressWarnings("serial")
public class Configuration_software_main_window extends JDialog implements ActionListener
{
	private Main_window main_window = null;
	private JPanel main_conf_soft_panel = null;
	private GridBagLayout gb_layout = null;
	private GridBagConstraints constraints = null;
	
	private JLabel label_software = null;
	private JComboBox combo_box_soft = null;
	private JButton button_ok = null;
	private JButton button_done = null;
	
	private String[] software;
	
	/**
	 * This constructor initializes the window.
	 * 
	 * @param main_window the main window of the DETR software
	 * @param software the array of configurable software
	 */
	public Configuration_software_main_window(Main_window main_window, String[] software)
	{
		// Modal: build() blocks in setVisible(true) until Close disposes of the window.
		super(main_window, "Software configuration", true);
		this.main_window = main_window;
		this.setResizable(false);
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.software = software;
	}
	
	/**
	 * This method builds the window content, i.e., the title, a combo box that contains the software
	 * that are configurable only and two buttons:
	 * 		(1) Ok : this action launches a new window in which the user will choose if he wants
	 * 				the call to the software parameterized or not
	 * 		(2) Close : this action closes this window
	 */
	public void build()
	{
		// Layout
		gb_layout = new GridBagLayout();
		constraints = new GridBagConstraints();
		
		// Component gap
		constraints.insets = new Insets(10, 10, 10, 10);
		
		// Panel
		main_conf_soft_panel = new JPanel(gb_layout);
		main_conf_soft_panel.setBackground(Color.white);
		
		// Label
		label_software = new JLabel("Choose software to configure");
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.CENTER;
		main_conf_soft_panel.add(label_software, constraints);
		
		// Combo box
		combo_box_soft = new JComboBox(this.software);
		combo_box_soft.setEditable(false);
		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		main_conf_soft_panel.add(combo_box_soft, constraints);
		
		// Ok button
		button_ok = new JButton("OK");
		button_ok.addActionListener(this);
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		main_conf_soft_panel.add(button_ok, constraints);
		
		// Close button
		button_done = new JButton("Close");
		button_done.addActionListener(this);
		constraints.gridx = 2;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		main_conf_soft_panel.add(button_done, constraints);
		
		getContentPane().add(main_conf_soft_panel);
		pack();
		// Placed once pack() has given the window its size, so it is centred on the main window.
		this.setLocationRelativeTo(main_window);
		setVisible(true);
	}
	
	/**
	 * This method defines the actions to undertake according to the button that has been pushed.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == button_ok)
		{
			// A new configuration window is built on every OK press.
			Configuration_software_window configuration_software_window = new Configuration_software_window(main_window, this);
			// The labels are distinct, so at most one branch runs. get_new_conf_file is read as
			// soon as the build_* call returns. An item matching no label only creates the window.
			if(this.combo_box_soft.getSelectedItem().equals("clean up redundancy"))
			{
				configuration_software_window.setTitle("Configuration of the redundancy clean up software");
				configuration_software_window.build_mask_redundancy();
				this.main_window.set_masking_redundancy_conf(configuration_software_window.get_new_conf_file());
			}
			if(this.combo_box_soft.getSelectedItem().equals("yass"))
			{
				configuration_software_window.setTitle("Configuration of the Yass software");
				configuration_software_window.build_yass();
				this.main_window.set_yass_conf(configuration_software_window.get_new_conf_file());
			}
			if(this.combo_box_soft.getSelectedItem().equals("blast"))
			{
				configuration_software_window.setTitle("Configuration of the Blast software");
				configuration_software_window.build_blast();
				this.main_window.set_blast_conf(configuration_software_window.get_new_conf_file());
			}
			if(this.combo_box_soft.getSelectedItem().equals("conserved regions"))
			{
				configuration_software_window.setTitle("Configuration of conserved regions");
				configuration_software_window.build_cg_seq();
				this.main_window.set_cg_seq_conf(configuration_software_window.get_new_conf_file());
			}
			if(this.combo_box_soft.getSelectedItem().equals("carnac"))
			{
				configuration_software_window.setTitle("Configuration of the Carnac software");
				configuration_software_window.build_carnac();
				this.main_window.set_carnac_conf(configuration_software_window.get_new_conf_file());
			}
			if(this.combo_box_soft.getSelectedItem().equals("rnaz"))
			{
				configuration_software_window.setTitle("Configuration of the RNAz software");
				configuration_software_window.build_rnaz();
				this.main_window.set_rnaz_conf(configuration_software_window.get_new_conf_file());
			}
		}
		else
		{
			// Every event that is not OK comes from Close, the only other registered button.
			dispose();
		}
	}
	
	/**
	 * This method returns the selected software in the combo box.
	 * 
	 * @return the selected software
	 */
	public String get_selected_soft()
	{
		// Items are always the Strings passed to the constructor, hence the cast.
		return (String) this.combo_box_soft.getSelectedItem();
	}

}
