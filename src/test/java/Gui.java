import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Test helper: drives the real windows as a user's clicks would.
 */
public class Gui
{
	/**
	 * Clicks a button on the event thread without waiting, since a modal dialog it opens blocks there.
	 */
	static void click(AbstractButton button)
	{
		SwingUtilities.invokeLater(button::doClick);
	}
	
	/**
	 * Waits for a showing dialog of this type and title and returns the newest one.
	 */
	static <T extends JDialog> T dialog(Class<T> type, String title) throws Exception
	{
		for(int i = 0; i < 100; i++)
		{
			T found = null;
			for(Window w : Window.getWindows())
			{
				if(type.isInstance(w) && w.isShowing() && title.equals(((JDialog) w).getTitle()))
					found = type.cast(w);
			}
			if(found != null)
				return found;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + title);
	}
	
	/**
	 * Waits until the dialog is hidden and the event that hid it, with its caller, is over.
	 */
	static void closed(JDialog dialog) throws Exception
	{
		for(int i = 0; i < 100 && dialog.isShowing(); i++)
			Thread.sleep(50);
		SwingUtilities.invokeAndWait(() -> {});
	}
	
	/**
	 * Returns the components of a type under a container, in the order they were added.
	 */
	static <T> List<T> all(Container container, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for(Component c : container.getComponents())
		{
			if(type.isInstance(c))
				found.add(type.cast(c));
			if(c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}
	
	/**
	 * Returns the button with this text under a container.
	 */
	static AbstractButton button(Container container, String text)
	{
		for(AbstractButton b : all(container, AbstractButton.class))
		{
			if(text.equals(b.getText()))
				return b;
		}
		throw new AssertionError("no button " + text);
	}
}
