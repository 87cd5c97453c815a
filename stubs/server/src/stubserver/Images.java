/*
 * Stand-in for the app's server: the images it serves (solid-colour placeholder PNGs, the image
 * captcha, resized uploads), drawn with java.awt in headless mode.
 */
package stubserver;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Images {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** "name-RRGGBB.png" asks for that colour; other names get a colour made from the name. */
    private static final Pattern COLOUR = Pattern.compile(".*-([0-9a-fA-F]{6})\\.png$");

    private Images() {
    }

    static final class Size {
        final int width;
        final int height;

        Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** A small solid-colour PNG for a placeholder image name. */
    static byte[] solid(String name) {
        Matcher m = COLOUR.matcher(name);
        Color c = m.matches() ? new Color(Integer.parseInt(m.group(1), 16))
                : Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        return png(img);
    }

    /** The image captcha: the code drawn with a little noise. */
    static byte[] captcha(String code, Random random) {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        g.setStroke(new BasicStroke(1f));
        for (int n = 0; n < 6; n++) {
            g.setColor(new Color(random.nextInt(0xAAAAAA)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        for (int n = 0; n < code.length(); n++) {
            g.setColor(new Color(random.nextInt(0x777777)));
            g.drawString(String.valueOf(code.charAt(n)), 10 + n * 21, 29 + random.nextInt(5) - 2);
        }
        g.dispose();
        return png(img);
    }

    /** The size of an uploaded image, or 0 x 0 when it cannot be read. */
    static Size size(byte[] data) {
        BufferedImage img = read(data);
        return img == null ? new Size(0, 0) : new Size(img.getWidth(), img.getHeight());
    }

    /** A PNG copy no wider or higher than max, or null when the bytes are no readable image. */
    static byte[] shrink(byte[] data, int max) {
        BufferedImage img = read(data);
        if (img == null) {
            return null;
        }
        double scale = Math.min(1.0, (double) max / Math.max(img.getWidth(), img.getHeight()));
        int w = Math.max(1, (int) (img.getWidth() * scale));
        int h = Math.max(1, (int) (img.getHeight() * scale));
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(img, 0, 0, w, h, null);
        g.dispose();
        return png(out);
    }

    private static BufferedImage read(byte[] data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
