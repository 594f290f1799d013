/*
 * Renders a word onto a filled rounded PNG badge from the command line. It first measures the word
 * in a bold 12-point sans-serif font on a throwaway 1x1 image, then sizes the picture to fit,
 * draws the shape and centred text with antialiasing, and writes the file. The output path and the
 * word are required.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Makes a placeholder picture for an image-only control: one solid rounded shape with its word on it.
 * Run: java build/WordImage.java OUT.png WORD [BACKGROUND] [TEXT]   (colours as #RRGGBB; default grey on white text)
 * e.g. java build/WordImage.java src/main/res/drawable/ic_share.png Share '#1565C0'
 */
public class WordImage {
    public static void main(String[] args) throws Exception {
        // This is set before any AWT class is used, so drawing works on a machine without a
        // display.
        System.setProperty("java.awt.headless", "true");
        Color back = Color.decode(args.length > 2 ? args[2] : "#616161");
        Color text = Color.decode(args.length > 3 ? args[3] : "#FFFFFF");
        Font font = new Font(Font.SANS_SERIF, Font.BOLD, 12);
        BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        FontMetrics metrics = probe.createGraphics().getFontMetrics(font);
        // The width is the text width plus 4 px on each side and never less than 24, so a short
        // word still gives a 24x24 square; a word 50 px wide gives 58x24.
        int width = Math.max(24, metrics.stringWidth(args[1]) + 8), height = 24;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(back);
        g.fillRoundRect(0, 0, width, height, 8, 8);
        g.setColor(text);
        g.setFont(font);
        // drawString takes the baseline, so the text box is centred vertically and then the ascent
        // is added.
        g.drawString(args[1], (width - metrics.stringWidth(args[1])) / 2, (height - metrics.getHeight()) / 2 + metrics.getAscent());
        ImageIO.write(image, "png", new File(args[0]));
    }
}
