/*
 * Builds a fixed-size Swing window that turns a two-component weight ratio, A parts to B parts,
 * into gram amounts. The ratio is held as text in RA and RB. The combo box listener either writes
 * preset values and locks both fields, or zeroes and unlocks them in manual mode, and it also sets
 * the shared flag res. Three Calcola handlers combine those fields with the grams the user typed,
 * truncate results through arrotondamento and paint the result fields green; a large total
 * triggers a warning only while res is positive. Other buttons reset everything or run page setup,
 * print dialog and printing in turn.
 */
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.UIManager;

/**
 * initialize builds every widget once; handlers reach them through the fields or, for the combo
 * box, as a captured local. Construction runs inside invokeLater and every listener runs on the
 * event dispatch thread, so res and the text fields are only touched from that one thread.
 */
public class Prochima {

	/**
	 * The main window; every message and option dialog below is opened with it as parent.
	 */
	private JFrame frmProchimacalcoloMisceleBicomponente;
	/**
	 * Grams of A typed by the user; only the B calculation reads it, the other handlers just reset
	 * its color.
	 */
	private JTextField txtComponenteA;
	/**
	 * Read-only outputs: txtRisultatoA and txtRisultatoB each receive a single result, the two
	 * Miscela fields receive the split of a desired total.
	 */
	private JTextField txtRisultatoA;
	private JTextField txtRisultatoB;
	private JTextField txtRisultatoMiscelaA;
	private JTextField txtRisultatoMiscelaB;
	/**
	 * Desired total grams for the A + B split; besides the ratio, the only input the third Calcola
	 * handler reads.
	 */
	private JTextField txtMiscelaDesiderata;
	private JTextField txtComponenteB;
	/**
	 * Ratio parts of A and B as text. They start as "0", which every Calcola handler rejects, and
	 * are written by the combo listener and the clear button; users can type in them only while
	 * the manual choice has them unlocked.
	 */
	private JTextField RA;
	private JTextField RB;
	/**
	 * Set to 1 only by product choices that turn on the large-mass warning, and to 0 by the
	 * others. The three Calcola handlers show that warning only while res is greater than 0.
	 */
	private int res;
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// invokeLater defers construction to the event dispatch thread, where Swing components are
		// meant to be built. An exception from the constructor is printed and the window is never
		// shown.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Prochima window = new Prochima();
					// Made visible only after the constructor returns, so the frame appears with
					// all widgets and listeners in place.
					window.frmProchimacalcoloMisceleBicomponente.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	// Tronca il valore a due cifre decimali
	public static double arrotondamento(double x){
    	// Math.floor truncates rather than rounds, so 12.349 becomes floor(1234.9) = 1234, then
    	// 12.34. The shift by two places is done on the decimal value, so 0.29 gives 29 and stays
    	// 0.29. Callers pass only positive values here; negatives would move away from zero.
    	x = Math.floor(BigDecimal.valueOf(x).movePointRight(2).doubleValue());
    	x = x/100;
    	return x;
	}
	// Legge il valore di un campo: un testo vuoto o non numerico vale 0, cioè dato mancante
	private static double valore(JTextField campo){
		// Double.parseDouble trims surrounding whitespace, so " 5 " reads as 5. Text such as "NaN"
		// parses without an exception, but NaN fails every > 0 test in the callers and so is also
		// treated as missing.
		try {
			return Double.parseDouble(campo.getText());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Create the application.
	 */
	public Prochima() {
		initialize();
		// Adding the first combo item inside initialize already fires the combo's action listener,
		// which writes res; setting it to 0 afterwards fixes the starting value whatever that
		// listener did.
		res = 0;
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frmProchimacalcoloMisceleBicomponente = new JFrame();
		frmProchimacalcoloMisceleBicomponente.setTitle("MIXCHEM - MIXTURE CALCULATOR  v0.1");
		frmProchimacalcoloMisceleBicomponente.getContentPane().setBackground(Color.WHITE);
		frmProchimacalcoloMisceleBicomponente.setBackground(SystemColor.desktop);
		frmProchimacalcoloMisceleBicomponente.setResizable(false);
		// With resizing off, the frame stays 424 by 488 pixels, so the fixed pixel offsets in the
		// constraints below always apply to the same area.
		frmProchimacalcoloMisceleBicomponente.setBounds(100, 100, 424, 488);
		// Closing the window ends the whole JVM, not only this frame.
		frmProchimacalcoloMisceleBicomponente.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		SpringLayout springLayout = new SpringLayout();
		frmProchimacalcoloMisceleBicomponente.getContentPane().setLayout(springLayout);
		
		JLabel lblSelezionaUnNostro = new JLabel("Definisci i rapporti dei componenti :");
		lblSelezionaUnNostro.setFont(new Font("Dialog", Font.BOLD, 13));
		// Anchor of the layout: this heading sits 10 pixels from the pane's top and left, and most
		// widgets copy its WEST edge as their left margin.
		springLayout.putConstraint(SpringLayout.NORTH, lblSelezionaUnNostro, 10, SpringLayout.NORTH, frmProchimacalcoloMisceleBicomponente.getContentPane());
		springLayout.putConstraint(SpringLayout.WEST, lblSelezionaUnNostro, 10, SpringLayout.WEST, frmProchimacalcoloMisceleBicomponente.getContentPane());
		// UIManager.getColor returns null when the current look and feel has no such key; a null
		// foreground makes the label use its parent's color.
		lblSelezionaUnNostro.setForeground(UIManager.getColor("OptionPane.errorDialog.border.background"));
		lblSelezionaUnNostro.setBackground(Color.CYAN);
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(lblSelezionaUnNostro);
		
		txtComponenteA = new JTextField();
		txtComponenteA.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
			}
		});
		springLayout.putConstraint(SpringLayout.WEST, txtComponenteA, 0, SpringLayout.WEST, lblSelezionaUnNostro);
		// The bottom is pinned 355 pixels above the pane's bottom and the top is pinned later,
		// below the Calcola B label; with both edges set, SpringLayout derives the height from
		// them instead of the preferred size.
		springLayout.putConstraint(SpringLayout.SOUTH, txtComponenteA, -355, SpringLayout.SOUTH, frmProchimacalcoloMisceleBicomponente.getContentPane());
		txtComponenteA.setToolTipText("Inserisci il quantitativo in grammi di componente A che intendi utilizzare. Lascia vuota questa casella se il componente in questione è quello da calcolare.");
		// Starting at "0" means an immediate click on Calcola reports missing data, since the
		// handlers require values above zero.
		txtComponenteA.setText("0");
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(txtComponenteA);
		// setColumns sets the preferred width, which SpringLayout uses for a field whose left and
		// right edges are not both pinned.
		txtComponenteA.setColumns(10);
		
		JButton btnCalcolaB = new JButton("Calcola");
		// The top follows the A field and the bottom is set later, 9 pixels above the Calcola A
		// label, so the button's height stretches to fill that gap.
		springLayout.putConstraint(SpringLayout.NORTH, btnCalcolaB, 6, SpringLayout.SOUTH, txtComponenteA);
		springLayout.putConstraint(SpringLayout.WEST, btnCalcolaB, 0, SpringLayout.WEST, lblSelezionaUnNostro);
		springLayout.putConstraint(SpringLayout.EAST, btnCalcolaB, 0, SpringLayout.EAST, txtComponenteA);
		btnCalcolaB.setIcon(UIManager.getIcon("FileView.computerIcon"));
		btnCalcolaB.setForeground(UIManager.getColor("Button.foreground"));
		btnCalcolaB.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				// Empty or non-numeric text counts as 0, so it is reported as missing data. All
				// three inputs must be strictly positive; a zero ratio in RA would also divide by
				// zero below.
				if(valore(txtComponenteA)>0&&valore(RA)>0&&valore(RB)>0)
				{
	    			// Parsing again cannot throw here: valore has just parsed the same text
	    			// successfully.
	    			Double a = Double.parseDouble(txtComponenteA.getText());
	    			Double rappa = Double.parseDouble(RA.getText());
	    			Double rappb = Double.parseDouble(RB.getText());
	    			// b = a * RB / RA, truncated to two decimals. Example: 200 g of A at 100:25
	    			// gives 200 * 25 / 100 = 50, shown by String.valueOf as "50.0".
	    			Double bfin = (Prochima.arrotondamento(a*rappb/rappa));
	    			txtRisultatoB.setText(String.valueOf(bfin));
	    			// Resetting every input and result color removes orange marks and green
	    			// highlights left by earlier clicks, so only the new result stays green.
	    			txtComponenteA.setBackground(Color.WHITE);
	    			txtComponenteB.setBackground(Color.WHITE);
	    			RA.setBackground(Color.WHITE);
	    			RB.setBackground(Color.WHITE);
	    			txtRisultatoB.setBackground(Color.GREEN);
	    			txtRisultatoA.setBackground(Color.WHITE);
	    			txtRisultatoMiscelaB.setBackground(Color.WHITE);
	    			txtRisultatoMiscelaA.setBackground(Color.WHITE);
	    			// The warning reads the result back from its field and adds the known A.
	    			// Example: 800 g of A at 100:25 gives 200 g of B, exactly 1000 in total, which
	    			// warns when res is 1. The result is already displayed before the dialog
	    			// opens.
	    			if(Double.parseDouble(txtRisultatoB.getText())+Double.parseDouble(txtComponenteA.getText())>=1000&&res>0)
	    			{
	    				JOptionPane.showMessageDialog(frmProchimacalcoloMisceleBicomponente, "L'utilizzo di grandi masse di prodotto in volumi \ncon una bassa superficie di scambio termico \nè altamente sconsigliato e può causare \nun forte aumento della temperatura.", "ATTENZIONE", JOptionPane.WARNING_MESSAGE);
	    			}
				}
				else
				{
					JOptionPane.showMessageDialog(frmProchimacalcoloMisceleBicomponente, "Mancano dei dati!", "Errore", JOptionPane.ERROR_MESSAGE);
					// Only fields that still fail the check turn orange; fields that pass keep
					// whatever background they had.
					if(valore(txtComponenteA)<=0)txtComponenteA.setBackground(Color.ORANGE);
					if(valore(RA)<=0)RA.setBackground(Color.ORANGE);
					if(valore(RB)<=0)RB.setBackground(Color.ORANGE);
					txtComponenteB.setBackground(Color.WHITE);
				}
			}
		});
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(btnCalcolaB);
		
		JButton btnCalcolaA = new JButton("Calcola");
		springLayout.putConstraint(SpringLayout.WEST, btnCalcolaA, 0, SpringLayout.WEST, lblSelezionaUnNostro);
		// Bottom pinned 242 pixels above the pane's bottom, top set later 4 pixels under the B
		// input, so this button's height is also derived from both edges.
		springLayout.putConstraint(SpringLayout.SOUTH, btnCalcolaA, -242, SpringLayout.SOUTH, frmProchimacalcoloMisceleBicomponente.getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, btnCalcolaA, 0, SpringLayout.EAST, txtComponenteA);
		btnCalcolaA.setIcon(UIManager.getIcon("FileView.computerIcon"));
		btnCalcolaA.setForeground(UIManager.getColor("Button.foreground"));
		btnCalcolaA.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				// Same rules as the B calculation: each value must be a number and strictly
				// positive, or it is reported as missing data.
				if(valore(txtComponenteB)>0&&valore(RA)>0&&valore(RB)>0)
				{
	    			Double b = Double.parseDouble(txtComponenteB.getText());
	    			Double rappa = Double.parseDouble(RA.getText());
	    			Double rappb = Double.parseDouble(RB.getText());
	    			// a = b * RA / RB. Example: 10 g of B at 100:4 gives 10 * 100 / 4 = 250, shown
	    			// as "250.0".
	    			Double afin = (Prochima.arrotondamento(b*rappa/rappb));
	    			txtRisultatoA.setText(String.valueOf(afin));
	    			txtComponenteB.setBackground(Color.WHITE);
	    			txtComponenteA.setBackground(Color.WHITE);
	    			RA.setBackground(Color.WHITE);
	    			RB.setBackground(Color.WHITE);
	    			txtRisultatoA.setBackground(Color.GREEN);
	    			txtRisultatoB.setBackground(Color.WHITE);
	    			txtRisultatoMiscelaB.setBackground(Color.WHITE);
	    			txtRisultatoMiscelaA.setBackground(Color.WHITE);
	    			// Same 1000 g threshold as the B calculation, here the computed A plus the
	    			// known B.
	    			if(Double.parseDouble(txtRisultatoA.getText())+Double.parseDouble(txtComponenteB.getText())>=1000&&res>0)
	    			{
	    				JOptionPane.showMessageDialog(frmProchimacalcoloMisceleBicomponente, "L'utilizzo di grandi masse di prodotto in volumi \ncon una bassa superficie di scambio termico \nè altamente sconsigliato e può causare \nun forte aumento della temperatura.", "ATTENZIONE", JOptionPane.WARNING_MESSAGE);
	    			}
				}
				else
				{
					JOptionPane.showMessageDialog(frmProchimacalcoloMisceleBicomponente, "Mancano dei dati!", "Errore", JOptionPane.ERROR_MESSAGE);
					// RA is set white before the checks so that it ends orange only if it still
					// fails; swapping these lines would always leave RA white.
					RA.setBackground(Color.WHITE);
					if(valore(txtComponenteB)<=0)txtComponenteB.setBackground(Color.ORANGE);
					if(valore(RA)<=0)RA.setBackground(Color.ORANGE);
					if(valore(RB)<=0)RB.setBackground(Color.ORANGE);
					txtComponenteA.setBackground(Color.WHITE);
				}
			}
		});
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(btnCalcolaA);
		
		JLabel lblInserisciIVolumi = new JLabel("Calcola B : -------------------------------------------");
		springLayout.putConstraint(SpringLayout.NORTH, lblInserisciIVolumi, 65, SpringLayout.NORTH, frmProchimacalcoloMisceleBicomponente.getContentPane());
		// Top of the A input, 6 pixels under the Calcola B label; together with the earlier SOUTH
		// constraint this fixes its height.
		springLayout.putConstraint(SpringLayout.NORTH, txtComponenteA, 6, SpringLayout.SOUTH, lblInserisciIVolumi);
		springLayout.putConstraint(SpringLayout.WEST, lblInserisciIVolumi, 0, SpringLayout.WEST, lblSelezionaUnNostro);
		lblInserisciIVolumi.setForeground(UIManager.getColor("OptionPane.errorDialog.border.background"));
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(lblInserisciIVolumi);
		
		JButton btnCalcolaAB = new JButton("Calcola");
		springLayout.putConstraint(SpringLayout.WEST, btnCalcolaAB, 0, SpringLayout.WEST, lblSelezionaUnNostro);
		springLayout.putConstraint(SpringLayout.EAST, btnCalcolaAB, 0, SpringLayout.EAST, txtComponenteA);
		btnCalcolaAB.setIcon(UIManager.getIcon("FileView.computerIcon"));
		btnCalcolaAB.setForeground(UIManager.getColor("Button.foreground"));
		btnCalcolaAB.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				// The total must be above zero as well; once RA and RB both pass, their sum used
				// as divisor below is positive too.
				if(valore(txtMiscelaDesiderata)>0&&valore(RA)>0&&valore(RB)>0)
				{
	    			Double tot = Double.parseDouble(txtMiscelaDesiderata.getText());
	    			Double rappa = Double.parseDouble(RA.getText());
	    			Double rappb = Double.parseDouble(RB.getText());
	    			// Each part is total * part / (RA + RB). Example: 250 g at 100:25 gives a sum
	    			// of 125, A = 250 * 100 / 125 = 200 and B = 250 * 25 / 125 = 50.
	    			Double sommrapp = rappa+rappb;
	    			// Both parts are truncated separately, so they can add up to less than the
	    			// total: 100 g at 100:22 gives 81.96 and 18.03, together 99.99.
	    			Double a = (Prochima.arrotondamento(tot*rappa/sommrapp));
	    			Double b = (Prochima.arrotondamento(tot*rappb/sommrapp));
	    			txtRisultatoMiscelaA.setText(String.valueOf(a));
	    			txtRisultatoMiscelaB.setText(String.valueOf(b));
	    			txtMiscelaDesiderata.setBackground(Color.WHITE);
	    			txtComponenteA.setBackground(Color.WHITE);
	    			txtComponenteB.setBackground(Color.WHITE);
	    			RA.setBackground(Color.WHITE);
	    			RB.setBackground(Color.WHITE);
	    			txtRisultatoA.setBackground(Color.WHITE);
	    			txtRisultatoB.setBackground(Color.WHITE);
	    			// Both split fields turn green while the single-result fields are reset to
	    			// white.
	    			txtRisultatoMiscelaB.setBackground(Color.GREEN);
	    			txtRisultatoMiscelaA.setBackground(Color.GREEN);
	    			// Here the threshold tests the requested total itself, not a sum of computed
	    			// results as the other two handlers do.
	    			if(Double.parseDouble(txtMiscelaDesiderata.getText())>=1000&&res>0)
	    			{
	    				JOptionPane.showMessageDialog(frmProchimacalcoloMisceleBicomponente, "L'utilizzo di grandi masse di prodotto in volumi \ncon una bassa superficie di scambio termico \nè altamente sconsigliato e può causare \nun forte aumento della temperatura.", "ATTENZIONE", JOptionPane.WARNING_MESSAGE);
	    			}
				}
				else
				{
					JOptionPane.showMessageDialog(frmProchimacalcoloMisceleBicomponente, "Mancano dei dati!", "Errore", JOptionPane.ERROR_MESSAGE);
					if(valore(txtMiscelaDesiderata)<=0)txtMiscelaDesiderata.setBackground(Color.ORANGE);
					if(valore(RA)<=0)RA.setBackground(Color.ORANGE);
					if(valore(RB)<=0)RB.setBackground(Color.ORANGE);
				}
			}
		});
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(btnCalcolaAB);
		
		txtRisultatoA = new JTextField();
		springLayout.putConstraint(SpringLayout.WEST, txtRisultatoA, 22, SpringLayout.EAST, btnCalcolaA);
		// Result fields are not editable; only the handlers and the clear button write them.
		txtRisultatoA.setEditable(false);
		txtRisultatoA.setText("0");
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(txtRisultatoA);
		txtRisultatoA.setColumns(10);
		
		txtRisultatoB = new JTextField();
		// The A result sits 61 pixels under the B result, which hangs 53 pixels below the combo
		// box, so moving the combo moves both result rows.
		springLayout.putConstraint(SpringLayout.NORTH, txtRisultatoA, 61, SpringLayout.SOUTH, txtRisultatoB);
		springLayout.putConstraint(SpringLayout.WEST, txtRisultatoB, 22, SpringLayout.EAST, btnCalcolaB);
		txtRisultatoB.setEditable(false);
		txtRisultatoB.setText("0");
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(txtRisultatoB);
		txtRisultatoB.setColumns(10);
		
		txtRisultatoMiscelaA = new JTextField();
		springLayout.putConstraint(SpringLayout.NORTH, txtRisultatoMiscelaA, 6, SpringLayout.SOUTH, btnCalcolaAB);
		springLayout.putConstraint(SpringLayout.WEST, txtRisultatoMiscelaA, 0, SpringLayout.WEST, lblSelezionaUnNostro);
		springLayout.putConstraint(SpringLayout.EAST, txtRisultatoMiscelaA, 0, SpringLayout.EAST, txtComponenteA);
		txtRisultatoMiscelaA.setEditable(false);
		txtRisultatoMiscelaA.setText("0");
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(txtRisultatoMiscelaA);
		txtRisultatoMiscelaA.setColumns(10);
		
		txtRisultatoMiscelaB = new JTextField();
		springLayout.putConstraint(SpringLayout.NORTH, txtRisultatoMiscelaB, 6, SpringLayout.SOUTH, txtRisultatoMiscelaA);
		springLayout.putConstraint(SpringLayout.WEST, txtRisultatoMiscelaB, 0, SpringLayout.WEST, lblSelezionaUnNostro);
		springLayout.putConstraint(SpringLayout.EAST, txtRisultatoMiscelaB, 0, SpringLayout.EAST, txtComponenteA);
		txtRisultatoMiscelaB.setEditable(false);
		txtRisultatoMiscelaB.setText("0");
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(txtRisultatoMiscelaB);
		txtRisultatoMiscelaB.setColumns(10);
		
		txtMiscelaDesiderata = new JTextField();
		// The A + B button sits 6 pixels under the total field, and the two split result fields
		// stack under the button.
		springLayout.putConstraint(SpringLayout.NORTH, btnCalcolaAB, 6, SpringLayout.SOUTH, txtMiscelaDesiderata);
		springLayout.putConstraint(SpringLayout.WEST, txtMiscelaDesiderata, 0, SpringLayout.WEST, lblSelezionaUnNostro);
		txtMiscelaDesiderata.setToolTipText("Inserisci il valore in grammi della miscela che intendi preparare, e clicca sul pulsante calcola A+B per calcolare le quantita di componenti da miscelare.");
		txtMiscelaDesiderata.setText("0");
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(txtMiscelaDesiderata);
		txtMiscelaDesiderata.setColumns(10);
		
		JLabel lblGDiMiscela = new JLabel("g di Miscela desiderata");
		springLayout.putConstraint(SpringLayout.NORTH, lblGDiMiscela, 0, SpringLayout.NORTH, txtMiscelaDesiderata);
		springLayout.putConstraint(SpringLayout.WEST, lblGDiMiscela, 6, SpringLayout.EAST, txtMiscelaDesiderata);
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(lblGDiMiscela);
		
		JLabel lblGa = new JLabel("g (A)");
		springLayout.putConstraint(SpringLayout.WEST, lblGa, 258, SpringLayout.WEST, frmProchimacalcoloMisceleBicomponente.getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, txtRisultatoA, -6, SpringLayout.WEST, lblGa);
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(lblGa);
		
		txtComponenteB = new JTextField();
		springLayout.putConstraint(SpringLayout.NORTH, btnCalcolaA, 4, SpringLayout.SOUTH, txtComponenteB);
		springLayout.putConstraint(SpringLayout.WEST, txtComponenteB, 0, SpringLayout.WEST, lblSelezionaUnNostro);
		txtComponenteB.setToolTipText("Inserisci il quantitativo in grammi di componente B che intendi utilizzare. Lascia vuota questa casella se il componente in questione è quello da calcolare.");
		txtComponenteB.setText("0");
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(txtComponenteB);
		txtComponenteB.setColumns(10);
		
		JLabel lblDeterminaUnoDei = new JLabel("Calcola A : -------------------------------------------");
		springLayout.putConstraint(SpringLayout.NORTH, lblDeterminaUnoDei, 146, SpringLayout.NORTH, frmProchimacalcoloMisceleBicomponente.getContentPane());
		// Bottom of the Calcola B button, 9 pixels above the Calcola A label that is itself fixed
		// 146 pixels from the top.
		springLayout.putConstraint(SpringLayout.SOUTH, btnCalcolaB, -9, SpringLayout.NORTH, lblDeterminaUnoDei);
		springLayout.putConstraint(SpringLayout.NORTH, txtComponenteB, 6, SpringLayout.SOUTH, lblDeterminaUnoDei);
		springLayout.putConstraint(SpringLayout.WEST, lblDeterminaUnoDei, 0, SpringLayout.WEST, lblSelezionaUnNostro);
		lblDeterminaUnoDei.setForeground(UIManager.getColor("OptionPane.errorDialog.border.background"));
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(lblDeterminaUnoDei);
		
		JLabel lblDeterminaIComponenti = new JLabel("Calcola A + B : --------------------------------------");
		springLayout.putConstraint(SpringLayout.NORTH, lblDeterminaIComponenti, 14, SpringLayout.SOUTH, btnCalcolaA);
		springLayout.putConstraint(SpringLayout.NORTH, txtMiscelaDesiderata, 6, SpringLayout.SOUTH, lblDeterminaIComponenti);
		springLayout.putConstraint(SpringLayout.WEST, lblDeterminaIComponenti, 0, SpringLayout.WEST, lblSelezionaUnNostro);
		lblDeterminaIComponenti.setForeground(UIManager.getColor("OptionPane.errorDialog.border.background"));
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(lblDeterminaIComponenti);
		
		RA = new JTextField();
		// Locked at creation, but the first combo item added later unlocks it.
		RA.setEditable(false);
		RA.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) 
			{
				
			}
		});
		// RA, RB, lblA and lblB all keep their bottoms 6 pixels above the Calcola B label, forming
		// one row.
		springLayout.putConstraint(SpringLayout.SOUTH, RA, -6, SpringLayout.NORTH, lblInserisciIVolumi);
		RA.setText("0");
		RA.setToolTipText("Inserisci il valore del rapporto del componente A. Puoi trovare questo valore tabulato nella scheda tecnia del nostro prodotto.");
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(RA);
		RA.setColumns(10);
		
		RB = new JTextField();
		RB.setEditable(false);
		RB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) 
			{
				
			}
		});
		springLayout.putConstraint(SpringLayout.SOUTH, RB, -6, SpringLayout.NORTH, lblInserisciIVolumi);
		RB.setText("0");
		RB.setToolTipText("Inserisci il valore del rapporto del componente B. Puoi trovare questo valore tabulato nella scheda tecnia del nostro prodotto.");
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(RB);
		RB.setColumns(10);
		
		JLabel lblProchima = new JLabel("");
		springLayout.putConstraint(SpringLayout.EAST, lblProchima, -10, SpringLayout.EAST, frmProchimacalcoloMisceleBicomponente.getContentPane());
		lblProchima.setFont(new Font("Dialog", Font.BOLD, 36));
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(lblProchima);
		// Class.getResource returns null when the image is not on the classpath, and ImageIcon
		// then throws, which aborts initialize; main prints the exception and the window never
		// appears.
		lblProchima.setIcon(new ImageIcon(Prochima.class.getResource("/images/logo.png")));
		
		JLabel lblGDiA = new JLabel("g di A");
		springLayout.putConstraint(SpringLayout.NORTH, lblGDiA, 42, SpringLayout.SOUTH, lblGDiMiscela);
		springLayout.putConstraint(SpringLayout.WEST, lblGDiA, 6, SpringLayout.EAST, txtRisultatoMiscelaA);
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(lblGDiA);
		
		JLabel lblGDiB = new JLabel("g di B");
		springLayout.putConstraint(SpringLayout.NORTH, lblGDiB, 2, SpringLayout.NORTH, txtRisultatoMiscelaB);
		springLayout.putConstraint(SpringLayout.WEST, lblGDiB, 6, SpringLayout.EAST, txtRisultatoMiscelaB);
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(lblGDiB);
		
		JLabel lblGb = new JLabel("g (B)");
		springLayout.putConstraint(SpringLayout.EAST, txtRisultatoB, -6, SpringLayout.WEST, lblGb);
		springLayout.putConstraint(SpringLayout.WEST, lblGb, 258, SpringLayout.WEST, frmProchimacalcoloMisceleBicomponente.getContentPane());
		springLayout.putConstraint(SpringLayout.NORTH, lblGa, 65, SpringLayout.SOUTH, lblGb);
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(lblGb);
		
		JComboBox<String> comboBox = new JComboBox<>();
		springLayout.putConstraint(SpringLayout.NORTH, txtRisultatoB, 53, SpringLayout.SOUTH, comboBox);
		springLayout.putConstraint(SpringLayout.NORTH, lblGb, 55, SpringLayout.SOUTH, comboBox);
		springLayout.putConstraint(SpringLayout.EAST, RB, -6, SpringLayout.WEST, comboBox);
		springLayout.putConstraint(SpringLayout.WEST, comboBox, 174, SpringLayout.WEST, frmProchimacalcoloMisceleBicomponente.getContentPane());
		// The combo's right edge matches the logo label's right edge, 10 pixels from the pane's
		// right side; its left edge is fixed at 174.
		springLayout.putConstraint(SpringLayout.EAST, comboBox, 0, SpringLayout.EAST, lblProchima);
		// The combo sits 3 pixels above the top of RA. txtRisultatoB and lblGb below are positioned
		// from the combo's bottom edge.
		springLayout.putConstraint(SpringLayout.NORTH, comboBox, -3, SpringLayout.NORTH, RA);
		comboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
	        	
				String scelta = (String)comboBox.getSelectedItem();
				// These == tests compare references; they match because the selected item is the
				// very literal passed to addItem, and equal string literals in one class are the
				// same interned object.
				if(scelta == "PLEXI-FLUID")
				{
					// Preset choices write fixed parts, A always 100 and B varying, lock both
					// fields and set res to 1 or 0; res then decides whether the Calcola handlers
					// may warn about large totals.
					RA.setText("100");
					RB.setText("25");
					res=1;
					RA.setEditable(false);
					RB.setEditable(false);
				}
				else if(scelta == "-- Seleziona --")
				{
					RA.setText("0");
					RB.setText("0");
					res=0;
					RA.setEditable(false);
					RB.setEditable(false);
				}
				else
				if(scelta == "MANUALE")
				{
					// The manual choice zeroes both parts and unlocks them; the user must type
					// positive values before any Calcola succeeds.
					RA.setText("0");
					RB.setText("0");
					res=0;
					RA.setEditable(true);
					RB.setEditable(true);
				}
				else if(scelta == "GSP-400")
				{
					RA.setText("100");
					RB.setText("4");
					res=0;
					RA.setEditable(false);
					RB.setEditable(false);
				}
				else if(scelta == "GLS-50")
				{
					RA.setText("100");
					RB.setText("5");
					res=0;
					RA.setEditable(false);
					RB.setEditable(false);
				}
				else if(scelta == "RTV-689")
				{
					RA.setText("100");
					RB.setText("4");
					res=0;
					RA.setEditable(false);
					RB.setEditable(false);
				}
				else
				if(scelta == "CRISTAL-RUBBER")
				{
					RA.setText("100");
					RB.setText("10");
					res=0;
					RA.setEditable(false);
					RB.setEditable(false);
				}
				else if(scelta == "SINTAGOM")
				{
					RA.setText("100");
					RB.setText("25");
					res=0;
					RA.setEditable(false);
					RB.setEditable(false);
				}
				else if(scelta == "SINTAGOM-703/40")
				{
					RA.setText("100");
					RB.setText("25");
					res=0;
					RA.setEditable(false);
					RB.setEditable(false);
				}
				else if(scelta == "SINTAGOM-703/30")
				{
					RA.setText("100");
					RB.setText("22");
					res=0;
					RA.setEditable(false);
					RB.setEditable(false);
				}
				else if(scelta == "SINTAGOM-703/60")
				{
					RA.setText("100");
					RB.setText("30");
					res=0;
					RA.setEditable(false);
					RB.setEditable(false);
				}
				else if(scelta == "SINTAGOM-703/80")
				{
					RA.setText("100");
					RB.setText("40");
					res=0;
					RA.setEditable(false);
					RB.setEditable(false);
				}
				else if(scelta == "E-30")
				{
					RA.setText("100");
					RB.setText("60");
					res=1;
					RA.setEditable(false);
					RB.setEditable(false);
				}
				else if(scelta == "E-227")
				{
					RA.setText("100");
					RB.setText("50");
					res=1;
					RA.setEditable(false);
					RB.setEditable(false);
				}
				else if(scelta == "PLASTOFORMA-PL")
				{
					RA.setText("100");
					RB.setText("40");
					res=0;
					RA.setEditable(false);
					RB.setEditable(false);
				}
				else
				if(scelta == "CRISTALLO SC-22")
				{
					// This choice asks a question first and picks B = 2 for a yes, B = 1 for a no;
					// A is 100 and res is 1 either way.
					Object[] options = { "SI", "NO", "ANNULLA" };
					// options[2], ANNULLA, is the default button. SI returns YES_OPTION (0), NO NO_OPTION (1).
					// ANNULLA returns 2 and closing the dialog returns -1; neither matches below,
					// so both leave RA, RB and res as they were.
					int n = JOptionPane.showOptionDialog(frmProchimacalcoloMisceleBicomponente, "La miscela da preparare è minore di 100 g ?", "Quesito", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[2]);
					if (n == JOptionPane.YES_OPTION)
					{
						RA.setText("100");
						RB.setText("2");
						res=1;
						RA.setEditable(false);
						RB.setEditable(false);
					}
					if (n == JOptionPane.NO_OPTION) 
					{
						RA.setText("100");
						RB.setText("1");
						res=1;
						RA.setEditable(false);
						RB.setEditable(false);
					}
				}
			}
		});
		comboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) 
			{
				
			}
		});
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(comboBox);
		// The first addItem selects that item and fires the action listener above, so the manual
		// branch runs now: RA and RB get "0" and become editable despite the setEditable(false)
		// calls made when they were created. The listener and both fields must exist before this
		// line.
		comboBox.addItem("MANUALE");
		comboBox.addItem("CRISTALLO SC-22");
		comboBox.addItem("PLEXI-FLUID");
		comboBox.addItem("GSP-400");
		comboBox.addItem("GLS-50");
		comboBox.addItem("RTV-689");
		comboBox.addItem("CRISTAL-RUBBER");
		comboBox.addItem("SINTAGOM");
		comboBox.addItem("SINTAGOM-703/30");
		comboBox.addItem("SINTAGOM-703/40");
		comboBox.addItem("SINTAGOM-703/60");
		comboBox.addItem("SINTAGOM-703/80");
		comboBox.addItem("E-30");
		comboBox.addItem("E-227");
		comboBox.addItem("PLASTOFORMA-PL");

		
		JLabel lblWwwprochimacom = new JLabel("www.mixchem.example");
		springLayout.putConstraint(SpringLayout.NORTH, lblWwwprochimacom, 423, SpringLayout.NORTH, frmProchimacalcoloMisceleBicomponente.getContentPane());
		// The logo's bottom sits 6 pixels above the label fixed at 423 from the top, and the clear
		// button's bottom aligns with that label.
		springLayout.putConstraint(SpringLayout.SOUTH, lblProchima, -6, SpringLayout.NORTH, lblWwwprochimacom);
		springLayout.putConstraint(SpringLayout.EAST, lblWwwprochimacom, -43, SpringLayout.EAST, frmProchimacalcoloMisceleBicomponente.getContentPane());
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(lblWwwprochimacom);
		
		JButton btnCancella = new JButton("");
		springLayout.putConstraint(SpringLayout.SOUTH, btnCancella, 0, SpringLayout.SOUTH, lblWwwprochimacom);
		springLayout.putConstraint(SpringLayout.EAST, btnCancella, -68, SpringLayout.WEST, lblProchima);
		btnCancella.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				// Every field returns to "0", the value the handlers treat as missing, and every
				// background to white.
				RA.setText("0");
				RB.setText("0");
				txtComponenteA.setText("0");
				txtComponenteB.setText("0");
				txtRisultatoA.setText("0");
				txtRisultatoB.setText("0");
				txtRisultatoMiscelaA.setText("0");
				txtRisultatoMiscelaB.setText("0");
				txtMiscelaDesiderata.setText("0");
				// With res back at 0 no large-mass warning shows until a preset sets it again.
				res=0;
				RA.setBackground(Color.WHITE);
				RB.setBackground(Color.WHITE);
				txtComponenteA.setBackground(Color.WHITE);
				txtComponenteB.setBackground(Color.WHITE);
				txtRisultatoA.setBackground(Color.WHITE);
    			txtRisultatoB.setBackground(Color.WHITE);
    			txtRisultatoMiscelaA.setBackground(Color.WHITE);
    			txtRisultatoMiscelaB.setBackground(Color.WHITE);
    			txtMiscelaDesiderata.setBackground(Color.WHITE);
				// Selecting index 0 picks the manual entry; setSelectedIndex fires the combo's
				// action listener, which again zeroes RA and RB and leaves them editable.
				comboBox.setSelectedIndex(0);
			}
		});
		btnCancella.setIcon(new ImageIcon(Prochima.class.getResource("/images/trash.png")));
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(btnCancella);
		
		JLabel lblA = new JLabel("A");
		// RA spans from 7 pixels right of label A to 6 pixels left of label B, so its width comes
		// from the labels' positions rather than its columns.
		springLayout.putConstraint(SpringLayout.WEST, RA, 7, SpringLayout.EAST, lblA);
		springLayout.putConstraint(SpringLayout.WEST, lblA, 0, SpringLayout.WEST, lblSelezionaUnNostro);
		springLayout.putConstraint(SpringLayout.SOUTH, lblA, -6, SpringLayout.NORTH, lblInserisciIVolumi);
		lblA.setForeground(new Color(51, 51, 51));
		lblA.setFont(new Font("Dialog", Font.BOLD, 20));
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(lblA);
		
		JLabel lblB = new JLabel("B");
		springLayout.putConstraint(SpringLayout.WEST, RB, 6, SpringLayout.EAST, lblB);
		springLayout.putConstraint(SpringLayout.WEST, lblB, 93, SpringLayout.WEST, frmProchimacalcoloMisceleBicomponente.getContentPane());
		springLayout.putConstraint(SpringLayout.EAST, RA, -6, SpringLayout.WEST, lblB);
		springLayout.putConstraint(SpringLayout.SOUTH, lblB, -6, SpringLayout.NORTH, lblInserisciIVolumi);
		lblB.setForeground(UIManager.getColor("Button.foreground"));
		lblB.setFont(new Font("Dialog", Font.BOLD, 20));
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(lblB);
		
		JLabel lblGaNoti = new JLabel("g (A) noti");
		springLayout.putConstraint(SpringLayout.NORTH, lblGaNoti, 0, SpringLayout.NORTH, txtComponenteA);
		springLayout.putConstraint(SpringLayout.WEST, lblGaNoti, 6, SpringLayout.EAST, txtComponenteA);
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(lblGaNoti);
		
		JLabel lblGbNoti = new JLabel("g (B) noti");
		springLayout.putConstraint(SpringLayout.NORTH, lblGbNoti, 0, SpringLayout.NORTH, txtComponenteB);
		springLayout.putConstraint(SpringLayout.WEST, lblGbNoti, 0, SpringLayout.WEST, lblGDiMiscela);
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(lblGbNoti);
		
		JButton btnStampa = new JButton("");
		// The clear button is placed from the print button: 13 pixels to its right and 7 pixels
		// below its top.
		springLayout.putConstraint(SpringLayout.NORTH, btnCancella, 7, SpringLayout.NORTH, btnStampa);
		springLayout.putConstraint(SpringLayout.WEST, btnCancella, 13, SpringLayout.EAST, btnStampa);
		springLayout.putConstraint(SpringLayout.WEST, btnStampa, 0, SpringLayout.WEST, lblSelezionaUnNostro);
		// The print button is pinned to the pane's left margin and 10 pixels above its bottom.
		springLayout.putConstraint(SpringLayout.SOUTH, btnStampa, -10, SpringLayout.SOUTH, frmProchimacalcoloMisceleBicomponente.getContentPane());
		btnStampa.setIcon(new ImageIcon(Prochima.class.getResource("/images/stampante.png")));
		btnStampa.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent event) 
			{
				// getPrinterJob creates a job for the default print service; the page format
				// starts from its default page in portrait orientation.
				PrinterJob pjob = PrinterJob.getPrinterJob();
				PageFormat preformat = pjob.defaultPage();
				preformat.setOrientation(PageFormat.PORTRAIT);
				// pageDialog returns the very object it was given when the user cancels and a new
				// PageFormat otherwise, so the reference test below separates the two cases.
				PageFormat postformat = pjob.pageDialog(preformat);
				//If user does not hit cancel then print.
				if (preformat != postformat) 
				{ 
					//Set print component
					pjob.setPrintable(new Printer(frmProchimacalcoloMisceleBicomponente), postformat);
					// printDialog returns false when the user cancels; then nothing prints and no
					// message appears.
					if (pjob.printDialog())
					{
						try 
						{ 
							// The success message shows only if print() returns without throwing.
							// A PrinterException is printed to the console and shown as an error.
							pjob.print();
							JOptionPane.showMessageDialog(frmProchimacalcoloMisceleBicomponente, "Scheda stampata con successo!", "MIXCHEM", JOptionPane.INFORMATION_MESSAGE);
                        } catch (PrinterException e) 
						{  
                        	e.printStackTrace();
                        	JOptionPane.showMessageDialog(frmProchimacalcoloMisceleBicomponente, "Stampa non riuscita!", "Errore", JOptionPane.ERROR_MESSAGE);
                        }
					}
				}
			}
		});
		frmProchimacalcoloMisceleBicomponente.getContentPane().add(btnStampa);
	}
}
