import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

/**
 * This class is a window.
 * This window permits to the user to configure parameters associated with each species provided.
 * Indeed, the user will be able to give a priori if a sequence has to be part of a tree (i.e. he will
 * say if a sequence is used by default in the generation of the phylogenetic tree, if this sequence
 * is part of all trees generated or if this sequence never takes part in any of the trees).
 */
@SuppressWarnings("serial")
public class Configuration_sequences_window extends JDialog implements ActionListener
{
	Main_window main_window = null;
	private JPanel main_conf_seq_panel = null;
	
	private JButton button_save = null;
	private JButton button_cancel = null;
	
	private GridBagLayout gb_layout = null;
	private GridBagConstraints constraints = null;
	
	private String sequences;
	private String[] seq_proba;
	private String[] sequences_path_array;
	private Hashtable<String, String> hash_proba;
	
	/**
	 * This constructor initializes the window.
	 * 
	 * @param main_window the main window of the DETR software
	 */
	public Configuration_sequences_window(Main_window main_window)
	{
		// Modal: build() blocks in setVisible(true) until Save or Cancel disposes of the window.
		super(main_window, "Sequences configuration", true);
		this.setResizable(false);
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.main_window = main_window;
	}
	
	/**
	 * This method builds the window content, i.e., the title, a JLabel for each species
	 * provided and three radio buttons:
	 * 		(1) Default : this action enables to put the sequence in the tree generation if the
	 * 						DETR analysis decides so
	 * 		(2) Mandatory : this action forces the sequence to be in the generated trees
	 * 		(3) Excluded : this action forces the sequence to be excluded in all future
	 * 						tree generation
	 */
	public void build()
	{
		// Layout
		gb_layout = new GridBagLayout();
		constraints = new GridBagConstraints();
			
		// Component gap
		constraints.insets = new Insets(10, 10, 10, 10);
			
		// Panel
		main_conf_seq_panel = new JPanel(gb_layout);
		main_conf_seq_panel.setBackground(Color.white);
		int row = 0;
		
		this.hash_proba = this.main_window.get_hash_proba();
		this.sequences = this.main_window.get_others_text();
		// Paths are split on "," with no trimming, so "a.fa, b.fa" yields " b.fa". Index i of
		// seq_proba always refers to sequences_path_array[i].
		this.sequences_path_array = this.sequences.split(",");
		this.seq_proba = new String[this.sequences_path_array.length];
		
		for(int i = 0; i < this.sequences_path_array.length; i++)
		{
			// split takes a regex, so the separator is escaped with a backslash; an unescaped "\"
			// would be an incomplete regex. The label is the last path element, e.g.
			// "/data/human.fa" gives "human.fa".
			String[] s_array = new File(this.sequences_path_array[i]).getAbsolutePath().split("\\" + File.separator);
			String title = s_array[s_array.length - 1];
			// A path not yet in the table starts with the main window's default probability.
			if(this.hash_proba.containsKey(this.sequences_path_array[i]))
				this.seq_proba[i] = this.hash_proba.get(this.sequences_path_array[i]);
			else
				this.seq_proba[i] = this.main_window.get_default_proba();
			
			constraints.gridx = 0;
			constraints.gridy = row;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.anchor = GridBagConstraints.LINE_START;
			main_conf_seq_panel.add(new JLabel(title), constraints);
			
			JRadioButton default_b = new JRadioButton("Default");
			default_b.addActionListener(this);
			// If a stored value matches none of the three buttons, no button of that row is
			// selected.
			if(this.seq_proba[i].equals(this.main_window.get_default_proba()))
				default_b.setSelected(true);
			default_b.setBackground(Color.white);
			// The action command is "index:probability", parsed in actionPerformed. The Default
			// button stores the main window's default probability.
			default_b.setActionCommand(i + ":" + this.main_window.get_default_proba());
			
			JRadioButton mandatory_b = new JRadioButton("Mandatory");
			mandatory_b.addActionListener(this);
			if(this.seq_proba[i].equals("1.0"))
				mandatory_b.setSelected(true);
			mandatory_b.setBackground(Color.white);
			mandatory_b.setActionCommand(i + ":1.0");
			
			JRadioButton excluded_b = new JRadioButton("Excluded");
			excluded_b.addActionListener(this);
			if(this.seq_proba[i].equals("0.0"))
				excluded_b.setSelected(true);
			excluded_b.setBackground(Color.white);
			excluded_b.setActionCommand(i + ":0.0");
			
			// One group per row, so the three choices exclude each other only within a sequence.
			ButtonGroup group = new ButtonGroup();
			group.add(default_b);
			group.add(mandatory_b);
			group.add(excluded_b);
			
			constraints.gridx = 1;
			constraints.gridy = row;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.anchor = GridBagConstraints.CENTER;
			main_conf_seq_panel.add(default_b, constraints);
			constraints.gridx = 2;
			constraints.gridy = row;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			main_conf_seq_panel.add(mandatory_b, constraints);
			constraints.gridx = 3;
			constraints.gridy = row;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			main_conf_seq_panel.add(excluded_b, constraints);
			row++;
		}
		
		this.button_save = new JButton("Save");
		this.button_save.addActionListener(this);
		constraints.gridx = 2;
		constraints.gridy = row;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		main_conf_seq_panel.add(this.button_save, constraints);
			
		this.button_cancel = new JButton("Cancel");
		this.button_cancel.addActionListener(this);
		constraints.gridx = 3;
		constraints.gridy = row;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		main_conf_seq_panel.add(this.button_cancel, constraints);
		
		getContentPane().add(main_conf_seq_panel);
		pack();
		// Placed once pack() has given the window its size, so it is centred on the main window.
		this.setLocationRelativeTo(main_window);
		setVisible(true);
	}
	
	/**
	 * This method defines the actions to undertake according to the radio button that has been
	 * pushed.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Save behaviour.
		if(e.getSource() == this.button_save)
		{
			// Choices are written into the table keyed by path, then both the array and the table
			// go to the main window.
			for(int i = 0; i < this.seq_proba.length; i++)
			{
				this.hash_proba.put(this.sequences_path_array[i], this.seq_proba[i]);
			}
			this.main_window.set_species_proba(this.seq_proba);
			this.main_window.set_hash_proba(this.hash_proba);
			this.dispose();
		}
		// Cancel behaviour
		else if(e.getSource() == this.button_cancel)
		{
			// Cancel restores seq_proba from the table, dropping the radio clicks made since
			// opening.
			for(int i = 0; i < this.seq_proba.length; i++)
			{
				if(this.hash_proba.containsKey(this.sequences_path_array[i]))
					this.seq_proba[i] = this.hash_proba.get(this.sequences_path_array[i]);
				else
					this.seq_proba[i] = this.main_window.get_default_proba();
			}
			this.dispose();
		}
		// Radio buttons behaviours
		else
		{
			// Example: "2:1.0" sets seq_proba[2] to "1.0".
			String[] action_array = e.getActionCommand().split(":");
			this.seq_proba[Integer.parseInt(action_array[0])] = action_array[1];
		}
	}
	
	/**
	 * This method returns the array that saves correspondences between species and
	 * a priori.
	 * 
	 * @return the correspondence's array
	 */
	public String[] get_sequences_proba()
	{
		return this.seq_proba;
	}
}
