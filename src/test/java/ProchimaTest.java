/*
 * Drives the Prochima window from the test thread through the Swing event queue, reading its
 * private fields by reflection and pressing its buttons, then checks texts, background colours,
 * the field res and any option dialog. Before each test, apri builds a fresh Prochima and shows
 * its frame, and afterwards chiudi disposes every window. Clicks go through premi, which queues
 * the click and then waits for an empty task, so a modal dialog opened by the click stays open
 * while rispondi polls for it and answers it. Buttons are found by their order among the content
 * pane's direct children, so calcola(i) depends on that order.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Ogni lavoro della finestra, attraverso il Prochima che main costruisce. Serve un display
 * (xvfb-run -a mvn -B verify).
 */
public class ProchimaTest {

	/**
	 * Fields that cancella expects to be back to "0" on a white background.
	 */
	private static final String[] CAMPI = { "txtComponenteA", "txtRisultatoA", "txtRisultatoB", "txtRisultatoMiscelaA", "txtRisultatoMiscelaB", "txtMiscelaDesiderata", "txtComponenteB", "RA", "RB" };

	private Prochima p;
	private JFrame frame;
	private JComboBox<?> combo;

	@BeforeEach
	public void apri() throws Exception {
		// Built on the event thread because it creates and shows Swing components; combo is the
		// first JComboBox in depth-first order.
		SwingUtilities.invokeAndWait(() -> {
			p = new Prochima();
			// The field is looked up by name, so renaming it in Prochima breaks every test here.
			frame = (JFrame) campo("frmProchimacalcoloMisceleBicomponente");
			frame.setVisible(true);
			combo = trova(frame.getContentPane(), JComboBox.class).get(0);
		});
	}

	@AfterEach
	public void chiudi() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Disposes every window, including the frame main opens in avvio and any dialog left
			// unanswered.
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	@Test
	public void avvio() throws Exception {
		Prochima.main(new String[0]);
		// The empty task lets anything main queued on the event thread run before the frames are
		// inspected.
		SwingUtilities.invokeAndWait(() -> {});
		JFrame f = null;
		// Skips the frame from apri and keeps the last other frame that is showing.
		for (Frame x : Frame.getFrames())
			if (x != frame && x.isShowing()) f = (JFrame) x;
		assertNotNull(f);
		assertEquals("MIXCHEM - MIXTURE CALCULATOR  v0.1", f.getTitle());
		assertEquals(424, f.getWidth());
		assertEquals(488, f.getHeight());
		assertFalse(f.isResizable());
		assertEquals("MANUALE", trova(f.getContentPane(), JComboBox.class).get(0).getSelectedItem());
		int modificabili = 0;
		for (JTextField t : trova(f.getContentPane(), JTextField.class)) {
			assertEquals("0", t.getText());
			if (t.isEditable()) modificabili++;
		}
		// i tre dati da inserire, RA e RB
		assertEquals(5, modificabili);
	}

	@Test
	public void sceltaProdotto() throws Exception {
		// Each product sets the RA:RB ratio, locks both fields and sets res; MANUALE unlocks them
		// at 0:0.
		scegli("GSP-400");
		rapporto("100", "4", false, 0);
		scegli("E-30");
		rapporto("100", "60", false, 1);
		scegli("SINTAGOM");
		rapporto("100", "25", false, 0);
		scegli("MANUALE");
		rapporto("0", "0", true, 0);
	}

	@Test
	public void cristallo() throws Exception {
		scegli("GSP-400");
		scegli("CRISTALLO SC-22");
		// ANNULLA keeps the previous GSP-400 ratio of 100:4 with res 0.
		assertTrue(rispondi("ANNULLA").contains("La miscela da preparare è minore di 100 g ?"));
		rapporto("100", "4", false, 0);
		scegli("CRISTALLO SC-22");
		// SI gives 100:2 and NO gives 100:1, both with res 1.
		rispondi("SI");
		rapporto("100", "2", false, 1);
		scegli("CRISTALLO SC-22");
		rispondi("NO");
		rapporto("100", "1", false, 1);
	}

	@Test
	public void calcolaB() throws Exception {
		scegli("SINTAGOM");
		scrivi("txtComponenteA", "200");
		// SINTAGOM is 100:25, so 200 g of A gives 200 * 25 / 100 = 50.0 of B and no dialog.
		premi(calcola(0));
		assertNull(dialogo());
		risultato("txtRisultatoB", "50.0");
		// troncato, non arrotondato: 2 g a 3:1 danno 0,666...
		scegli("MANUALE");
		scrivi("RA", "3");
		scrivi("RB", "1");
		scrivi("txtComponenteA", "2");
		premi(calcola(0));
		// 2 * 1 / 3 = 0.666... is shown as "0.66".
		risultato("txtRisultatoB", "0.66");
	}

	@Test
	public void calcolaA() throws Exception {
		scegli("GSP-400");
		scrivi("txtComponenteB", "8");
		// At 100:4, 8 g of B gives 8 * 100 / 4 = 200.0 of A.
		premi(calcola(1));
		risultato("txtRisultatoA", "200.0");
	}

	@Test
	public void calcolaAB() throws Exception {
		scegli("SINTAGOM");
		scrivi("txtMiscelaDesiderata", "500");
		// 500 g split 100:25 gives 500 * 100 / 125 = 400 and 500 * 25 / 125 = 100.
		premi(calcola(2));
		risultato("txtRisultatoMiscelaA", "400.0");
		risultato("txtRisultatoMiscelaB", "100.0");
	}

	@Test
	public void mancanoDati() throws Exception {
		// In MANUALE everything is 0, so A and both ratio fields are marked orange.
		premi(calcola(0));
		assertTrue(rispondi("OK").contains("Mancano dei dati!"));
		for (String c : new String[] { "txtComponenteA", "RA", "RB" })
			assertEquals(Color.ORANGE, testo(c).getBackground(), c);
		assertEquals("0", testo("txtRisultatoB").getText());
		// con un prodotto scelto manca solo B
		scegli("GSP-400");
		premi(calcola(1));
		assertTrue(rispondi("OK").contains("Mancano dei dati!"));
		assertEquals(Color.ORANGE, testo("txtComponenteB").getBackground());
		assertEquals(Color.WHITE, testo("RA").getBackground());
		assertEquals("0", testo("txtRisultatoA").getText());
		premi(calcola(2));
		assertTrue(rispondi("OK").contains("Mancano dei dati!"));
		assertEquals(Color.ORANGE, testo("txtMiscelaDesiderata").getBackground());
		assertEquals("0", testo("txtRisultatoMiscelaA").getText());
		// un campo vuoto o non numerico (anche con la virgola) manca come lo 0
		premi(pulsante("", 0));
		scegli("GSP-400");
		String[][] casi = { { "txtComponenteA", "1,5" }, { "txtComponenteB", "" }, { "txtMiscelaDesiderata", "abc" } };
		for (int i = 0; i < 3; i++) {
			scrivi(casi[i][0], casi[i][1]);
			premi(calcola(i));
			assertTrue(rispondi("OK").contains("Mancano dei dati!"), casi[i][0]);
			assertEquals(Color.ORANGE, testo(casi[i][0]).getBackground(), casi[i][0]);
		}
	}

	@Test
	public void grandiMasse() throws Exception {
		scegli("PLEXI-FLUID");
		scrivi("txtComponenteA", "800");
		premi(calcola(0));
		// 800 g of A at the same 4:1 ratio as SINTAGOM gives 200.0 and a warning.
		assertEquals("200.0", testo("txtRisultatoB").getText());
		assertTrue(rispondi("OK").startsWith("ATTENZIONE"));
		// stesso rapporto, ma il prodotto non accende l'avviso
		scegli("SINTAGOM");
		premi(calcola(0));
		assertNull(dialogo());
		scegli("E-227");
		scrivi("txtComponenteB", "500");
		premi(calcola(1));
		assertTrue(rispondi("OK").startsWith("ATTENZIONE"));
		scrivi("txtMiscelaDesiderata", "1000");
		premi(calcola(2));
		assertTrue(rispondi("OK").startsWith("ATTENZIONE"));
		// 1000 g warns but 999 g does not, so the limit lies between them.
		scrivi("txtMiscelaDesiderata", "999");
		premi(calcola(2));
		assertNull(dialogo());
	}

	@Test
	public void cancella() throws Exception {
		scegli("E-30");
		scrivi("txtComponenteA", "200");
		premi(calcola(0));
		premi(pulsante("", 0));
		for (String c : CAMPI) {
			assertEquals("0", testo(c).getText(), c);
			assertEquals(Color.WHITE, testo(c).getBackground(), c);
		}
		// res returns to 0 together with the MANUALE selection.
		assertEquals(0, campo("res"));
		assertEquals("MANUALE", combo.getSelectedItem());
		assertTrue(testo("RA").isEditable());
	}

	@Test
	public void stampa() throws Exception {
		scegli("SINTAGOM");
		scrivi("txtComponenteA", "200");
		premi(calcola(0));
		PageFormat pf = new PageFormat();
		// A new ARGB image is fully transparent, so any painted pixel reads non-zero.
		BufferedImage img = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Printer printer = new Printer(frame);
		// Run on the event thread because printing paints Swing components.
		SwingUtilities.invokeAndWait(() -> assertEquals(Printable.PAGE_EXISTS, printer.print(img.createGraphics(), pf, 0)));
		// la finestra sta nell'area stampabile, non nel margine
		assertEquals(0, img.getRGB(0, 0));
		assertNotEquals(0, img.getRGB((int) pf.getImageableX() + 2, (int) pf.getImageableY() + 2));
		// Page 1 returns NO_SUCH_PAGE before drawing anything.
		assertEquals(Printable.NO_SUCH_PAGE, printer.print(img.createGraphics(), pf, 1));
	}

	/**
	 * Checks the ratio texts, whether both ratio fields are editable, and res.
	 */
	private void rapporto(String a, String b, boolean modificabili, int res) {
		assertEquals(a, testo("RA").getText());
		assertEquals(b, testo("RB").getText());
		assertEquals(modificabili, testo("RA").isEditable());
		assertEquals(modificabili, testo("RB").isEditable());
		assertEquals(res, campo("res"));
	}

	private void risultato(String nome, String valore) {
		assertEquals(valore, testo(nome).getText());
		// A computed result is shown on a green background.
		assertEquals(Color.GREEN, testo(nome).getBackground());
	}

	private Object campo(String nome) {
		try {
			// getDeclaredField sees only fields declared in Prochima itself; the checked exception
			// is wrapped so lambdas can call this without a throws clause.
			Field f = Prochima.class.getDeclaredField(nome);
			f.setAccessible(true);
			return f.get(p);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private JTextField testo(String nome) {
		return (JTextField) campo(nome);
	}

	private void scrivi(String nome, String valore) throws Exception {
		// setText runs on the event thread, like every other change to the window.
		SwingUtilities.invokeAndWait(() -> testo(nome).setText(valore));
	}

	private void scegli(String prodotto) throws Exception {
		premi(() -> combo.setSelectedItem(prodotto));
	}

	private JButton pulsante(String testo, int i) {
		List<JButton> l = new ArrayList<>();
		// Only direct children of the content pane are searched, in their order; get fails if
		// fewer than i + 1 match.
		for (Component c : frame.getContentPane().getComponents())
			if (c instanceof JButton && ((JButton) c).getText().equals(testo)) l.add((JButton) c);
		return l.get(i);
	}

	/** Il pulsante Calcola numero i: 0 per B, 1 per A, 2 per A + B. */
	private JButton calcola(int i) {
		return pulsante("Calcola", i);
	}

	/** Avvia senza attendere la fine, così un dialogo modale resta aperto per la risposta. */
	private static void premi(Runnable r) throws Exception {
		// invokeLater does not wait for r, so a modal dialog it opens does not block the test
		// thread.
		SwingUtilities.invokeLater(r);
		// The empty task runs after r has started; a modal dialog keeps dispatching events, so
		// this returns while it is open.
		SwingUtilities.invokeAndWait(() -> {});
	}

	private static void premi(JButton b) throws Exception {
		premi((Runnable) b::doClick);
	}

	private static JDialog dialogo() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
		return null;
	}

	/** Preme il pulsante del dialogo aperto e ne rende titolo e messaggio. */
	private static String rispondi(String pulsante) throws Exception {
		JDialog d = null;
		// Polls up to 50 times every 100 ms, about 5 s, since the dialog may not be showing yet.
		for (int i = 0; d == null && i < 50; i++) {
			d = dialogo();
			if (d == null) Thread.sleep(100);
		}
		assertNotNull(d, "nessun dialogo");
		JOptionPane op = trova(d.getContentPane(), JOptionPane.class).get(0);
		// Title and message are read before the click closes the dialog.
		String testo = d.getTitle() + ": " + op.getMessage();
		for (JButton b : trova(op, JButton.class))
			if (b.getText().equals(pulsante)) SwingUtilities.invokeAndWait(b::doClick);
		SwingUtilities.invokeAndWait(() -> {});
		return testo;
	}

	private static <T> List<T> trova(Container c, Class<T> tipo) {
		List<T> l = new ArrayList<>();
		for (Component x : c.getComponents()) {
			// Depth-first; a component that matches is not searched further, even if it is a
			// container.
			if (tipo.isInstance(x)) l.add(tipo.cast(x));
			else if (x instanceof Container) l.addAll(trova((Container) x, tipo));
		}
		return l;
	}
}
