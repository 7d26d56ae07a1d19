import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JFrame;

/**
 * Stampa il contenuto della finestra, così com'è compilato, su una sola pagina.
 */
public class Printer implements Printable {

	private Component contenuto;

	public Printer(JFrame frame) {
		contenuto = frame.getContentPane();
	}

	public int print(Graphics g, PageFormat pf, int pagina) {
		if (pagina > 0) return NO_SUCH_PAGE;
		Graphics2D g2 = (Graphics2D) g;
		g2.translate(pf.getImageableX(), pf.getImageableY());
		// Riduce la scala solo se la finestra non entra nell'area stampabile
		double scala = Math.min(1, Math.min(pf.getImageableWidth() / contenuto.getWidth(), pf.getImageableHeight() / contenuto.getHeight()));
		g2.scale(scala, scala);
		contenuto.printAll(g2);
		return PAGE_EXISTS;
	}
}
