import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * This class is the main window of the program.
 * It permits to the user to choose the software of the pipeline to run, to provide the sequence
 * files of the other species and to launch the configuration windows and the help.
 */
@SuppressWarnings("serial")
public class Main_window extends JFrame
{
	private JPanel main_panel = null;
	private GridBagLayout gb_layout = null;
	private GridBagConstraints constraints = null;
	
	private JCheckBox mask_regions = new JCheckBox("mask regions");
	private JCheckBox mask_redundancy = new JCheckBox("clean up redundancy");
	private JCheckBox yass = new JCheckBox("yass");
	private JCheckBox blast = new JCheckBox("blast");
	private JCheckBox conserved = new JCheckBox("conserved regions");
	private JCheckBox carnac = new JCheckBox("carnac");
	private JCheckBox rnaz = new JCheckBox("rnaz");
	private JCheckBox[] software = {mask_regions, mask_redundancy, yass, blast, conserved, carnac, rnaz};
	private JTextField others_field = new JTextField(40);
	
	private Hashtable<String, String> hash_proba = new Hashtable<String, String>();
	private String[] species_proba;
	private String masking_redundancy_conf = "conf/masking_redundancy.conf";
	private String yass_conf = "conf/yass.conf";
	private String blast_conf = "conf/blast.conf";
	private String cg_seq_conf = "conf/cg_seq.conf";
	private String carnac_conf = "conf/carnac.conf";
	private String rnaz_conf = "conf/rnaz.conf";
	
	/**
	 * This constructor initializes the window.
	 */
	public Main_window()
	{
		super("Sequence analysis pipeline");
		this.setResizable(false);
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	}
	
	/**
	 * This method builds the window content, i.e., a check box for each software of the pipeline,
	 * the text field of the other species with its Cancel button and three buttons:
	 * 		(1) Configure software : this action launches the software configuration window
	 * 		(2) Configure sequences : this action launches the sequences configuration window
	 * 		(3) Help : this action opens the help page in a browser
	 */
	public void build()
	{
		// Layout
		gb_layout = new GridBagLayout();
		constraints = new GridBagConstraints();
		
		// Component gap
		constraints.insets = new Insets(10, 10, 10, 10);
		constraints.anchor = GridBagConstraints.LINE_START;
		
		// Panel
		main_panel = new JPanel(gb_layout);
		main_panel.setBackground(Color.white);
		
		// Software check boxes, one per row
		constraints.gridx = 0;
		constraints.gridy = 0;
		main_panel.add(new JLabel("Software to run"), constraints);
		for(int i = 0; i < software.length; i++)
		{
			software[i].setBackground(Color.white);
			constraints.gridx = 1;
			constraints.gridy = i;
			main_panel.add(software[i], constraints);
		}
		
		// Other species text field and its Cancel button
		constraints.gridx = 0;
		constraints.gridy = software.length;
		main_panel.add(new JLabel("Other species (files separated by commas)"), constraints);
		constraints.gridx = 1;
		main_panel.add(others_field, constraints);
		JButton button_cancel = new JButton("Cancel");
		button_cancel.addActionListener(new Cancel_button_listener(others_field));
		constraints.gridx = 2;
		main_panel.add(button_cancel, constraints);
		
		// Configure software, Configure sequences and Help buttons
		JButton button_software = new JButton("Configure software");
		button_software.addActionListener(new Configure_software_button_listener(this));
		constraints.gridx = 0;
		constraints.gridy = software.length + 1;
		main_panel.add(button_software, constraints);
		JButton button_sequences = new JButton("Configure sequences");
		button_sequences.addActionListener(new Configure_sequences_button_listener(this));
		constraints.gridx = 1;
		main_panel.add(button_sequences, constraints);
		JButton button_help = new JButton("Help");
		button_help.addActionListener(new Help_button_listener(this, "main_window"));
		constraints.gridx = 2;
		main_panel.add(button_help, constraints);
		
		getContentPane().add(main_panel);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}
	
	/**
	 * This method returns the number of software ticked, mask regions included.
	 * 
	 * @return the number of software ticked
	 */
	public int get_software_number()
	{
		int number = 0;
		for(JCheckBox box : software)
		{
			if(box.isSelected())
				number++;
		}
		return number;
	}
	
	/**
	 * @return true if mask regions is ticked
	 */
	public boolean mask_regions_wanted()
	{
		return mask_regions.isSelected();
	}
	
	/**
	 * @return true if clean up redundancy is ticked
	 */
	public boolean mask_redundancy_wanted()
	{
		return mask_redundancy.isSelected();
	}
	
	/**
	 * @return true if yass is ticked
	 */
	public boolean yass_wanted()
	{
		return yass.isSelected();
	}
	
	/**
	 * @return true if blast is ticked
	 */
	public boolean blast_wanted()
	{
		return blast.isSelected();
	}
	
	/**
	 * @return true if conserved regions is ticked
	 */
	public boolean conserved_wanted()
	{
		return conserved.isSelected();
	}
	
	/**
	 * @return true if carnac is ticked
	 */
	public boolean carnac_wanted()
	{
		return carnac.isSelected();
	}
	
	/**
	 * @return true if rnaz is ticked
	 */
	public boolean rnaz_wanted()
	{
		return rnaz.isSelected();
	}
	
	/**
	 * @return the sequence files of the other species, separated by commas
	 */
	public String get_others_text()
	{
		return others_field.getText();
	}
	
	/**
	 * @return the table of sequence path to a priori
	 */
	public Hashtable<String, String> get_hash_proba()
	{
		return hash_proba;
	}
	
	/**
	 * @param hash_proba the table of sequence path to a priori
	 */
	public void set_hash_proba(Hashtable<String, String> hash_proba)
	{
		this.hash_proba = hash_proba;
	}
	
	/**
	 * @param species_proba the a priori of each sequence, in the order of the other species text
	 */
	public void set_species_proba(String[] species_proba)
	{
		this.species_proba = species_proba;
	}
	
	/**
	 * @return the a priori of a sequence never configured, the one of the Default button
	 */
	public String get_default_proba()
	{
		return "0.8";
	}
	
	/**
	 * @return the path of the help page
	 */
	public String get_help_file()
	{
		return "help/help.html";
	}
	
	/**
	 * @return the configuration file used by the redundancy clean up software
	 */
	public String get_masking_redundancy_conf()
	{
		return masking_redundancy_conf;
	}
	
	/**
	 * @param masking_redundancy_conf the configuration file used by the redundancy clean up software
	 */
	public void set_masking_redundancy_conf(String masking_redundancy_conf)
	{
		this.masking_redundancy_conf = masking_redundancy_conf;
	}
	
	/**
	 * @return the configuration file used by yass
	 */
	public String get_yass_conf()
	{
		return yass_conf;
	}
	
	/**
	 * @param yass_conf the configuration file used by yass
	 */
	public void set_yass_conf(String yass_conf)
	{
		this.yass_conf = yass_conf;
	}
	
	/**
	 * @return the configuration file used by blast
	 */
	public String get_blast_conf()
	{
		return blast_conf;
	}
	
	/**
	 * @param blast_conf the configuration file used by blast
	 */
	public void set_blast_conf(String blast_conf)
	{
		this.blast_conf = blast_conf;
	}
	
	/**
	 * @return the configuration file used to find conserved regions
	 */
	public String get_cg_seq_conf()
	{
		return cg_seq_conf;
	}
	
	/**
	 * @param cg_seq_conf the configuration file used to find conserved regions
	 */
	public void set_cg_seq_conf(String cg_seq_conf)
	{
		this.cg_seq_conf = cg_seq_conf;
	}
	
	/**
	 * @return the configuration file used by carnac
	 */
	public String get_carnac_conf()
	{
		return carnac_conf;
	}
	
	/**
	 * @param carnac_conf the configuration file used by carnac
	 */
	public void set_carnac_conf(String carnac_conf)
	{
		this.carnac_conf = carnac_conf;
	}
	
	/**
	 * @return the configuration file used by rnaz
	 */
	public String get_rnaz_conf()
	{
		return rnaz_conf;
	}
	
	/**
	 * @param rnaz_conf the configuration file used by rnaz
	 */
	public void set_rnaz_conf(String rnaz_conf)
	{
		this.rnaz_conf = rnaz_conf;
	}
	
	/**
	 * This method starts the program: it creates the main window, builds it and shows it.
	 * 
	 * @param args not used
	 */
	public static void main(String[] args)
	{
		new Main_window().build();
	}
}
