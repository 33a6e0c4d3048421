/*
 * Writes the game's data files (src/main/assets) and its placeholder drawables (src/main/res/drawable) from the
 * plain listings beside this file (*.txt, read in name order), in the formats that the game's own importers read.
 * Run it from the repository root:   java src/main/datagen/Generate.java
 * It needs oggenc (Debian package vorbis-tools) for the sounds. The output is the same on every run, and
 * src/main/assets is written afresh each time: nothing there is edited by hand.
 *
 * A listing is one directive a line; '# ' starts a comment. Positions and sizes are in world units: on the game's
 * 800x480 screen one unit is one pixel, x goes right and y up from the screen's centre, so the screen point (px, py)
 * is the world point (px - 400, 240 - py). Every node is centred on its x y; optional fields are key=value.
 *   folder <dir/>                  asset folder of the files that follow (e.g. mainmenu/)
 *   colour <name> <#rrggbb>        a colour that meshes of this listing may name instead of giving #rrggbb
 *   atlas <name> [key=2] [images=<name>] <indexes>
 *                                  an atlas (256x64) with sub-images <images>_<index>.png in images/; indexes are
 *                                  numbers and ranges (1-6). Sub-image 1 is the palette: one swatch for each colour
 *                                  that this listing's meshes of its texture key (2 scene atlas, 3 second atlas)
 *                                  use; the others are grey placeholders that exist only to be loaded. images=
 *                                  keeps apart the pictures of two folders' atlases of one name (images/ is shared)
 *   scene <name> | object <name> [uv=1]
 *                                  starts a scene file or an object file; the node lines below belong to it. An
 *                                  object's nodes have their own ids (2000 in the object placed as 12000000 is
 *                                  found as 12002000) and their x y z under the object's place. uv scales its
 *                                  meshes' texture coordinates: 0.5 for an object that the code loads with
 *                                  ObjectImporter.chtoEto = 1, whose importer doubles them
 *   mesh <id> x y w h <colour> [z=0] [key=2] [tint=#ffffff]
 *                                  one solid quad; tint gives it an appearance of its own, coloured by that tint.
 *                                  Id 0 is a decoration that no code looks up
 *   rect <id> x y w h              a tap rectangle
 *   text <id> x y w h [align=5] [z=2]
 *                                  a text area; its text comes from the code. h > 35 wraps the text over h/fontH
 *                                  lines, else it is one line per '\n'; align 5 centres, 4 left-centres, 0 left-tops
 *   place <id> <object> x y [z=0] [align=-1]
 *                                  (scenes only) the object file, placed with its own id; an align 0..10 puts it
 *                                  on that screen anchor instead of x y (CurrentData.getAlign), as the code may ask
 *   font <ttf> <size> <tint white> <black> <brown> <red>
 *                                  font/defN, fmap, fntN (512x256, white glyphs; the swatches of key 1 at its foot)
 *                                  and the letter appearances aF01..aF04 in the four colours that the code names
 *   texts <TextConstants.java>     every IDS_ id of that file, its text made plain from its name
 *   language <code> plain|upper <full name>   a text table; upper writes every text in capitals
 *   string <id or key> <text>      a text that the code parses, or an SDK property, in place of the plain one
 *   sound <seconds> <names>        a short tone in snd/ under each name, a little higher for each name
 *   picture <path> w h rect|disc <#rrggbb>   a plain picture (PNG, or JPEG for .jpg), path from src/main
 *   map <name>                     starts a match-3 map (maps/<name>, Field.Load); each row line below is one row,
 *   row <cells>                    top first: a cell is '-' (no cell) or its plates (0-6) and its element, a..g
 *                                  for the colours 0..6 or '_' for none (e.g. 1a); no cell is frozen or blocked
 *   level <file> MM|BJ quad|rhomb|hex <map> <colours> <resource> <emitter ms> <bar up> <bar down> [id:percent...]
 *                                  a match-3 level (levels/<file>, Mach3Level.load): the chain (MM) or swap (BJ)
 *                                  game, its cells, its map (listed above it, whose plates are the task), and the
 *                                  activity bar's speeds and bonus elements (16-22 spells, 23-25 coins)
 * The mesh data and appearance files that the meshes need are numbered per listing, so each folder has one listing.
 * A higher z is nearer: the depth test keeps it in front, and texts, drawn last, show over the meshes below them.
 */

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public class Generate {
	/**
	 * Both paths are relative, so the generator must run from the repository root.
	 */
	static final Path MAIN = Paths.get("src/main"), ASSETS = MAIN.resolve("assets");
	/** The atlas size, and where key 1's swatches sit on the font texture (clear of the glyphs and of the spot
	 *  at 448,218 that GenaLetterMesh draws for a character the font lacks, which must stay transparent). */
	static final int ATLAS_W = 256, ATLAS_H = 64, FONT_W = 512, FONT_H = 256, FONT_SWATCH_X = 384, FONT_SWATCH_Y = 240;
	// GL constants of the texture and appearance records
	static final int GL_NEAREST = 9728, GL_LINEAR = 9729, GL_CLAMP_TO_EDGE = 33071, GL_MODULATE = 8448,
			GL_SRC_ALPHA = 770, GL_ONE_MINUS_SRC_ALPHA = 771;
	/**
	 * Shared by every listing, so each sound name in the run gets the next tone, two octaves
	 * wrapping: the 1st is 330 Hz, the 13th 660 Hz, and the 25th 330 Hz again.
	 */
	static int tones = 0;

	public static void main(String[] args) throws Exception {
		// Fonts and images are drawn without a display.
		System.setProperty("java.awt.headless", "true");
		if (Files.exists(ASSETS)) {
			try (Stream<Path> old = Files.walk(ASSETS)) {
				// Deepest paths first, so each directory is already empty when its own turn comes.
				old.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		try (Stream<Path> listings = Files.list(MAIN.resolve("datagen"))) {
			// Name order, and a fresh Listing each, so no colour or palette passes from one
			// listing to the next.
			for (Path listing : listings.filter(p -> p.toString().endsWith(".txt")).sorted().toList()) {
				new Listing().run(listing);
			}
		}
	}

	/** One listing: its folder, colours and palettes, the files it has written, and what it writes at its end. */
	static class Listing {
		String folder = "";
		final Map<String, Integer> colours = new HashMap<>();
		/** Palette of each texture key: colour -> swatch number, in order of first use. */
		final Map<Integer, Map<Integer, Integer>> palettes = new HashMap<>();
		final Map<String, Integer> meshData = new HashMap<>(), appearances = new HashMap<>();
		final List<String[]> atlases = new ArrayList<>();
		String[] font;
		final TreeMap<Integer, String> texts = new TreeMap<>();
		final Map<String, String> strings = new LinkedHashMap<>();
		final List<String[]> languages = new ArrayList<>();
		Block block;
		String map;
		final List<String> rows = new ArrayList<>();
		/** The plates of each map written, the level's task. */
		final Map<String, Integer> plates = new HashMap<>();

		void run(Path listing) throws Exception {
			int number = 0;
			for (String line : Files.readAllLines(listing, StandardCharsets.UTF_8)) {
				number++;
				// a '#' that a space or the line's end follows starts a comment; #rrggbb is a colour
				final String text = line.replaceFirst("(^|\\s)#(\\s.*)?$", "").trim();
				if (text.isEmpty()) continue;
				try {
					directive(text.split("\\s+"), text);
				} catch (RuntimeException e) {
					// The failing listing and line number travel with the error.
					throw new IllegalArgumentException(listing + ":" + number + ": " + line, e);
				}
			}
			// Closes the last scene, object or map. Atlases and the font come after it because
			// they paint the palettes that the meshes above filled.
			endBlock();
			for (String[] atlas : atlases) writeAtlas(atlas);
			if (font != null) writeFont();
			if (!languages.isEmpty()) writeTexts();
		}

		void directive(String[] w, String line) throws Exception {
			switch (w[0]) {
				case "folder" -> folder = w[1];
				case "colour" -> colours.put(w[1], Integer.parseInt(w[2].substring(1), 16));
				case "atlas" -> atlases.add(w);
				case "scene", "object" -> {
					endBlock();
					block = new Block(w[1], w[0].equals("scene"), option(w, "uv", 1));
				}
				case "mesh" -> mesh(w);
				case "rect" -> {
					// Half sizes, as x y is the centre.
					final float x = f(w[2]), y = f(w[3]), hw = f(w[4]) / 2, hh = f(w[5]) / 2;
					// corners A B C D as GenaRectangle.contains reads them: A-B and C-D, A-C and B-D opposite edges
					final DataOutputStream out = block.part(2);
					out.writeInt(Integer.parseInt(w[1]));
					// A is top left, B top right, C bottom left and D bottom right.
					for (float v : new float[] {x - hw, y + hh, x + hw, y + hh, x - hw, y - hh, x + hw, y - hh}) {
						out.writeFloat(v);
					}
				}
				case "text" -> {
					final DataOutputStream out = block.part(3);
					out.writeInt(Integer.parseInt(w[1]));
					out.writeFloat(f(w[4]));
					out.writeFloat(f(w[5]));
					out.writeInt((int) option(w, "align", 5));
					transform(out, f(w[2]), f(w[3]), option(w, "z", 2));
					out.writeInt(-1);
				}
				case "place" -> {
					// An object file's type list has no placed-object kind.
					if (!block.scene) throw new IllegalArgumentException("place is for scenes");
					final DataOutputStream out = block.part(1);
					out.writeInt(Integer.parseInt(w[1]));
					out.writeInt(0);
					name(out, w[2]);
					transform(out, f(w[3]), f(w[4]), option(w, "z", 0));
					out.writeInt((int) option(w, "align", -1));
				}
				case "font" -> font = w;
				case "texts" -> {
					final Matcher m = Pattern.compile("int\\s+IDS_(\\w+)\\s*=\\s*(\\d+)\\s*;")
							.matcher(Files.readString(Paths.get(w[1])));
					while (m.find()) texts.put(Integer.parseInt(m.group(2)), plain(m.group(1)));
				}
				// The full name may hold spaces, so it is everything after the third word.
				case "language" -> languages.add(new String[] {w[1], w[2], line.split("\\s+", 4)[3]});
				// The text is everything after the second word, inner spaces kept.
				case "string" -> strings.put(w[1], line.split("\\s+", 3)[2]);
				case "sound" -> {
					for (int i = 2; i < w.length; i++) sound(w[i], f(w[1]));
				}
				case "picture" -> picture(w);
				case "map" -> {
					// A map's rows end at the next map, scene, object, level or the listing's end.
					endBlock();
					map = w[1];
				}
				case "row" -> rows.add(line.split("\\s+", 2)[1]);
				case "level" -> level(w);
				default -> throw new IllegalArgumentException("unknown directive " + w[0]);
			}
		}

		void mesh(String[] w) throws IOException {
			final int key = (int) option(w, "key", 2);
			final float width = f(w[4]), height = f(w[5]), z = option(w, "z", 0);
			final String colour = w[6];
			// A name that no colour line gave fails on unboxing, reported with its line.
			final int rgb = colour.startsWith("#") ? Integer.parseInt(colour.substring(1), 16) : colours.get(colour);
			final String tint = optionText(w, "tint", "#ffffff");
			final float uv = block.uv;
			final DataOutputStream out = block.part(0);
			out.writeInt(Integer.parseInt(w[1]));
			// Quads of one key, size, colour and uv share one mesh data file: two 100x40 reds of
			// key 2 both name the same file.
			reference(out, meshData, "m", key, width + " " + height + " " + rgb + (uv == 1 ? "" : " uv" + uv),
					(file, index) -> writeMeshData(file, index, key, width, height, rgb, uv));
			transform(out, f(w[2]), f(w[3]), z);
			// Appearances are shared by key and tint in the same way.
			reference(out, appearances, "a", key, tint,
					(file, index) -> writeAppearance(file, index, key, Integer.parseInt(tint.substring(1), 16)));
			// meshes draw in layer order; the depth test keeps the higher z in front
			out.writeInt((int) z);
			// A scene's mesh record has one more int than an object's.
			if (block.scene) out.writeInt(-1);
		}

		interface Writer {
			void write(String file, int index) throws IOException;
		}

		/** An index and a 4-char file name of this folder, written on first use. Indexes stay apart by key, so the
		 *  font folder's (key 1) never meet a scene folder's in the caches of one level load. */
		void reference(DataOutputStream out, Map<String, Integer> known, String prefix, int key, String what,
				Writer writer) throws IOException {
			// The size before the lookup tells whether this call added the entry.
			final int count = known.size();
			final int n = known.computeIfAbsent(key + "|" + what,
					k -> 1 + (int) known.keySet().stream().filter(other -> other.startsWith(key + "|")).count());
			// Two base-36 digits: key 2 with n 5 is "m205" (index 20005), n 36 is "m210". Past
			// 1295 the name outgrows 4 chars and name() rejects it.
			final String file = prefix + key + (n < 36 ? "0" : "") + Integer.toString(n, 36);
			// The file is written only on first use.
			if (known.size() > count) writer.write(file, 10000 * key + n);
			out.writeInt(10000 * key + n);
			name(out, file);
		}

		void endBlock() throws IOException {
			// The map is written first, so a level that follows can read its plates.
			if (map != null) writeMap();
			if (block == null) return;
			// Indexed by the part kinds: meshes, placed objects, rectangles, texts.
			final int[] types = block.scene ? new int[] {33, 34, 35, 36} : new int[] {7, -1, 35, 36};
			try (DataOutputStream out = open(folder + block.name)) {
				// every type is listed, even with none: ObjectImporter keeps the counts of the file before
				out.writeInt(block.scene ? 4 : 3);
				for (int i = 0; i < 4; i++) {
					// Objects leave out the placed-object kind; its part stays empty, as place
					// refuses objects.
					if (types[i] < 0) continue;
					out.writeInt(types[i]);
					out.writeInt(block.counts[i]);
				}
				for (ByteArrayOutputStream part : block.parts) part.writeTo(out);
			}
			// Cleared, so that the next endBlock does not write the file again.
			block = null;
		}

		void writeMap() throws IOException {
			int count = 0;
			try (DataOutputStream out = open(folder + "maps/" + map)) {
				// width and height, each a byte and 3 bytes of padding
				out.writeInt(rows.get(0).split("\\s+").length << 24);
				out.writeInt(rows.size() << 24);
				for (String row : rows) {
					for (String cell : row.split("\\s+")) {
						final boolean none = cell.equals("-");
						// 'a' is 0 to 'g' 6; '_' and no cell are -1.
						final int element = none || cell.charAt(1) == '_' ? -1 : cell.charAt(1) - 'a';
						// the cell's id is its plates, then the element, its properties, not frozen, not blocked
						out.write(new byte[] {(byte) (none ? -1 : cell.charAt(0) - '0'), (byte) element, 0, -1, -1});
						// The row "1a 2b -" adds 3.
						if (!none) count += cell.charAt(0) - '0';
					}
				}
			}
			plates.put(map, count);
			rows.clear();
			map = null;
		}

		void level(String[] w) throws IOException {
			// Writes a map listed just above, so its plates are known here. A map not written
			// earlier in this listing fails at plates.get.
			endBlock();
			try (DataOutputStream out = open(folder + "levels/" + w[1])) {
				out.writeInt(w[2].equals("BJ") ? 1 : 0);
				// quad 0, rhomb 1, hex 2.
				out.writeInt(List.of("quad", "rhomb", "hex").indexOf(w[3]));
				// The map's name as a char count, then its 2-byte chars.
				out.writeInt(w[4].length());
				out.writeChars(w[4]);
				out.writeInt(Integer.parseInt(w[5]));
				out.writeInt(Integer.parseInt(w[6]));
				// no map parameters; the one task, key 28, is the map's plates
				out.writeInt(0);
				out.writeInt(28);
				out.writeInt(plates.get(w[4]));
				out.writeInt(Integer.parseInt(w[7]));
				out.writeFloat(f(w[8]));
				out.writeFloat(f(w[9]));
				// Each bonus "16:5" writes 16 and 5.
				out.writeInt(w.length - 10);
				for (int i = 10; i < w.length; i++) {
					for (String v : w[i].split(":")) out.writeInt(Integer.parseInt(v));
				}
			}
		}

		/** Where a colour's swatch is on the texture of its key, as the texture coordinates of its centre. */
		float[] swatch(int key, int rgb) {
			final Map<Integer, Integer> palette = palettes.computeIfAbsent(key, k -> new LinkedHashMap<>());
			// Swatches are numbered in order of first use.
			final int n = palette.computeIfAbsent(rgb, c -> palette.size());
			// Key 1 has two rows of 8 on the font texture; other keys have 8 rows of 16 in an
			// atlas's left half.
			if (n >= (key == 1 ? 16 : 128)) throw new IllegalArgumentException("no room for another swatch");
			// Key 2 swatch 17 is column 1, row 1: (8+4)/256 and (8+4)/64. Key 1 swatch 9 gives
			// (384+8+4)/512 and (240+8+4)/256.
			return key == 1
					? new float[] {(FONT_SWATCH_X + n % 8 * 8 + 4f) / FONT_W, (FONT_SWATCH_Y + n / 8 * 8 + 4f) / FONT_H}
					: new float[] {(n % 16 * 8 + 4f) / ATLAS_W, (n / 16 * 8 + 4f) / ATLAS_H};
		}

		void writeMeshData(String file, int index, int key, float w, float h, int rgb, float scale) throws IOException {
			final float[] uv = swatch(key, rgb);
			// The header's uv=0.5 halves this for an importer that doubles it.
			uv[0] *= scale;
			uv[1] *= scale;
			try (DataOutputStream out = open(folder + file)) {
				out.writeInt(3);
				for (int v : new int[] {18, 6, 19, 6, 22, 1}) out.writeInt(v);
				// two triangles, counter-clockwise seen from the camera, as the engine culls back faces
				final float x = w / 2, y = h / 2;
				for (float v : new float[] {-x, -y, 0, x, -y, 0, x, y, 0, -x, -y, 0, x, y, 0, -x, y, 0}) out.writeFloat(v);
				// Every corner gets (0, 0, 1).
				for (int i = 0; i < 6; i++) {
					out.writeFloat(0);
					out.writeFloat(0);
					out.writeFloat(1);
				}
				// every corner samples the swatch's centre, so the quad is one solid colour whatever the filter
				out.writeInt(6);
				for (int i = 0; i < 6; i++) {
					out.writeFloat(uv[0]);
					out.writeFloat(uv[1]);
				}
			}
		}

		void writeAppearance(String file, int index, int key, int tint) throws IOException {
			try (DataOutputStream out = open(folder + file)) {
				out.writeInt(index);
				out.writeInt(1);
				out.writeInt(key);
				name(out, "tex" + key);
				out.writeInt(GL_MODULATE);
				// culling, depth test, no vertex colours; then the material, which the engine never uses (no lighting)
				out.writeBoolean(true);
				out.writeBoolean(true);
				out.writeBoolean(false);
				for (int i = 0; i < 16; i++) out.writeFloat(i % 4 == 3 ? 1 : 0.8f);
				out.writeFloat(0);
				// Blending by source alpha lets the font's antialiased edges fade.
				out.writeBoolean(true);
				out.writeInt(GL_SRC_ALPHA);
				out.writeInt(GL_ONE_MINUS_SRC_ALPHA);
				// the blend colour multiplies the texture: white keeps the swatch's colour
				out.writeFloat((tint >> 16 & 255) / 255f);
				out.writeFloat((tint >> 8 & 255) / 255f);
				out.writeFloat((tint & 255) / 255f);
				out.writeFloat(1);
				out.writeBoolean(false);
			}
			// the descriptor's own index is the key: the renderer draws the meshes of texture hashes 2, 3 and 1
			try (DataOutputStream out = open(folder + "tex" + key)) {
				out.writeInt(key);
				name(out, "tex" + key);
				out.writeInt(0);
				// Glyphs are sampled between texels, so the font is smoothed; atlases keep hard
				// texels.
				final int filter = key == 1 ? GL_LINEAR : GL_NEAREST;
				for (int v : new int[] {filter, filter, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE}) out.writeInt(v);
			}
		}

		void writeAtlas(String[] w) throws IOException {
			final int key = (int) option(w, "key", 2);
			final List<Integer> indexes = new ArrayList<>();
			for (int i = 2; i < w.length; i++) {
				// The key= and images= options are not indexes.
				if (w[i].contains("=")) continue;
				final String[] range = w[i].split("-");
				// "1-6" gives 1..6; "3" has one part, so 3 alone.
				for (int n = Integer.parseInt(range[0]); n <= Integer.parseInt(range[range.length - 1]); n++) indexes.add(n);
			}
			try (DataOutputStream out = open(folder + w[1])) {
				for (int v : new int[] {2, 30, 1, 31, indexes.size(), ATLAS_W, ATLAS_H}) out.writeInt(v);
				int placeholders = 0;
				for (int index : indexes) {
					final String file = optionText(w, "images", w[1]) + "_" + index + ".png";
					out.writeInt(index);
					out.writeInt(file.length());
					out.writeChars(file);
					final BufferedImage image;
					if (index == 1) {
						final Map<Integer, Integer> palette = palettes.getOrDefault(key, Map.of());
						// Rows of 16 swatches, rounded up and at least one: 17 colours make it 16
						// high.
						image = new BufferedImage(128, 8 * Math.max(1, (palette.size() + 15) / 16), BufferedImage.TYPE_INT_ARGB);
						palette.forEach((rgb, n) -> fill(image, n % 16 * 8, n / 16 * 8, 8, 8, rgb));
						// Sub-image 1 sits at the atlas's origin.
						out.writeInt(0);
						out.writeInt(0);
					} else {
						image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
						fill(image, 0, 0, 8, 8, 0x808080);
						// Placeholders fill the right half from x 128, 16 to a row.
						out.writeInt(128 + placeholders % 16 * 8);
						out.writeInt(placeholders / 16 * 8);
						placeholders++;
					}
					png(image, "images/" + file);
				}
			}
		}

		void writeFont() throws Exception {
			final Font face = Font.createFont(Font.TRUETYPE_FONT, new File(font[1])).deriveFont(f(font[2]));
			final BufferedImage image = new BufferedImage(FONT_W, FONT_H, BufferedImage.TYPE_INT_ARGB);
			final Graphics2D g = image.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			// Whole-pixel advances, so charWidth matches where each glyph is drawn.
			g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
			g.setFont(face);
			g.setColor(Color.WHITE);
			final FontMetrics metrics = g.getFontMetrics();
			// Leading is left out of a row's height.
			final int height = metrics.getAscent() + metrics.getDescent();
			final StringBuilder map = new StringBuilder();
			final List<int[]> glyphs = new ArrayList<>();
			int x = 0, y = 0;
			// Printable ASCII only, 94 glyphs; the space is not drawn, only its width is kept.
			for (char c = '!'; c <= '~'; c++) {
				final int width = metrics.charWidth(c);
				// A glyph that would cross the right edge starts the next row.
				if (x + width > FONT_W) {
					x = 0;
					y += height + 1;
				}
				// Drawn on the baseline, so the glyph's top is at y.
				g.drawString(String.valueOf(c), x, y + metrics.getAscent());
				glyphs.add(new int[] {x, y, width});
				// the glyph's number is its line in fmap
				map.append(map.length() == 0 ? "" : "\n").append(c);
				// a pixel apart, so that filtering takes nothing of the neighbour
				x += width + 1;
			}
			// Checked after the last row only; it also keeps glyphs above the swatches at y 240.
			if (y + height >= 218) throw new IllegalStateException("the glyphs reach the placeholder's spot");
			palettes.getOrDefault(1, Map.of()).forEach((rgb, n) ->
					fill(image, FONT_SWATCH_X + n % 8 * 8, FONT_SWATCH_Y + n / 8 * 8, 8, 8, rgb));
			png(image, folder + "fntN");
			try (DataOutputStream out = open(folder + "defN")) {
				// The count, then all x, then all y, then all widths: 94 glyphs take 2 + 3 * 94 *
				// 2 bytes.
				out.writeShort(glyphs.size());
				for (int part = 0; part < 3; part++) {
					for (int[] glyph : glyphs) out.writeShort(glyph[part]);
				}
				// Only the low 8 bits are kept, so both must stay under 256.
				out.writeByte(height);
				out.writeByte(metrics.charWidth(' '));
			}
			write(folder + "fmap", map.toString().getBytes(StandardCharsets.UTF_8));
			// LetterMeshManager loads the four letter appearances under the indexes 11..14
			for (int i = 0; i < 4; i++) {
				// font[3..6] are white, black, brown and red, as aF01..aF04.
				writeAppearance(String.format("aF%02d", i + 1), 11 + i, 1, Integer.parseInt(font[3 + i].substring(1), 16));
			}
		}

		void writeTexts() throws IOException {
			final StringBuilder list = new StringBuilder();
			for (String[] language : languages) {
				list.append(language[0]).append(' ').append(language[2]).append('\n');
				final StringBuilder table = new StringBuilder();
				final Map<String, String> all = new LinkedHashMap<>();
				// Ids in numeric order, then the strings. A string keyed by an id number replaces
				// that text in its place.
				texts.forEach((id, text) -> all.put(id.toString(), text));
				all.putAll(strings);
				all.forEach((key, text) -> table.append(key).append('=')
						.append(language[1].equals("upper") ? upper(text) : text).append('\n'));
				write(folder + language[0] + ".properties", table.toString().getBytes(StandardCharsets.UTF_8));
			}
			write(folder + "languages", list.toString().getBytes(StandardCharsets.UTF_8));
		}

		void sound(String name, float seconds) throws Exception {
			// 22050 Hz, mono, 16-bit. Samples truncate: 0.1 s gives 2205.
			final int rate = 22050, samples = (int) (rate * seconds);
			final double hz = 330 * Math.pow(2, tones++ % 24 / 12.0);
			final ByteArrayOutputStream wav = new ByteArrayOutputStream();
			final DataOutputStream out = new DataOutputStream(wav);
			out.writeBytes("RIFF");
			// WAV fields are little-endian and DataOutputStream writes big-endian, hence the
			// reversals. 36 is the header after this field.
			out.writeInt(Integer.reverseBytes(36 + 2 * samples));
			out.writeBytes("WAVEfmt ");
			// Chunk size 16; PCM 1 and 1 channel; rate; 2 bytes a sample per second; block 2 and
			// 16 bits.
			for (int v : new int[] {16, 1 | 1 << 16, rate, 2 * rate, 2 | 16 << 16}) out.writeInt(Integer.reverseBytes(v));
			out.writeBytes("data");
			out.writeInt(Integer.reverseBytes(2 * samples));
			for (int i = 0; i < samples; i++) {
				// faded in and out over 10 ms, so it starts and ends without a click
				final double fade = Math.min(1, Math.min(i, samples - i) / (rate / 100.0));
				// Amplitude 8000 of the 32767 that a short holds.
				out.writeShort(Short.reverseBytes((short) (8000 * fade * Math.sin(2 * Math.PI * hz * i / rate))));
			}
			final Path path = ASSETS.resolve(folder + name);
			Files.createDirectories(path.getParent());
			// a fixed serial number: oggenc picks a random one otherwise
			final Process oggenc = new ProcessBuilder("oggenc", "-Q", "--serial", "1", "-q", "0", "-o", path.toString(), "-")
					.redirectErrorStream(true).start();
			// Closing stdin ends oggenc's input.
			try (OutputStream in = oggenc.getOutputStream()) {
				wav.writeTo(in);
			}
			// Read before waitFor, so a full output pipe cannot hold the process.
			final String said = new String(oggenc.getInputStream().readAllBytes());
			if (oggenc.waitFor() != 0) throw new IOException("oggenc failed: " + said);
		}

		void picture(String[] w) throws IOException {
			final int width = Integer.parseInt(w[2]), height = Integer.parseInt(w[3]);
			final int rgb = Integer.parseInt(w[5].substring(1), 16);
			final boolean jpeg = w[1].endsWith(".jpg");
			final BufferedImage image = new BufferedImage(width, height,
					jpeg ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
			// The disc's radius is half the shorter side, measured from pixel centres.
			final float r = Math.min(width, height) / 2f;
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					final float dx = x - width / 2f + .5f, dy = y - height / 2f + .5f;
					// Other pixels stay transparent in PNG and black in JPEG.
					if (w[4].equals("rect") || dx * dx + dy * dy <= r * r) image.setRGB(x, y, 0xff000000 | rgb);
				}
			}
			// Outside assets, so main's cleanup never removes pictures; each run overwrites them.
			final Path path = MAIN.resolve(w[1]);
			Files.createDirectories(path.getParent());
			ImageIO.write(image, jpeg ? "jpg" : "png", path.toFile());
		}

		DataOutputStream open(String asset) throws IOException {
			final Path path = ASSETS.resolve(asset);
			Files.createDirectories(path.getParent());
			return new DataOutputStream(Files.newOutputStream(path));
		}

		void write(String asset, byte[] bytes) throws IOException {
			try (DataOutputStream out = open(asset)) {
				out.write(bytes);
			}
		}

		void png(BufferedImage image, String asset) throws IOException {
			try (DataOutputStream out = open(asset)) {
				ImageIO.write(image, "png", out);
			}
		}
	}

	/** A scene or object file being built: its records by kind (meshes, placed objects, rectangles, text areas). */
	static class Block {
		final String name;
		final boolean scene;
		final ByteArrayOutputStream[] parts = new ByteArrayOutputStream[4];
		final DataOutputStream[] outs = new DataOutputStream[4];
		final int[] counts = new int[4];
		final float uv;

		Block(String name, boolean scene, float uv) {
			this.name = name;
			this.scene = scene;
			this.uv = uv;
			for (int i = 0; i < 4; i++) outs[i] = new DataOutputStream(parts[i] = new ByteArrayOutputStream());
		}

		DataOutputStream part(int kind) {
			counts[kind]++;
			return outs[kind];
		}
	}

	/** Translation, then no rotation and scale 1, as the importers read a node's transform. */
	static void transform(DataOutputStream out, float x, float y, float z) throws IOException {
		for (float v : new float[] {x, y, z, 0, 0, 0, 1, 1, 1, 1}) out.writeFloat(v);
	}

	/** The importers read file names as four 2-byte chars. */
	static void name(DataOutputStream out, String name) throws IOException {
		if (name.length() != 4) throw new IllegalArgumentException("file names have 4 chars: " + name);
		out.writeChars(name);
	}

	static void fill(BufferedImage image, int x, int y, int w, int h, int rgb) {
		for (int j = y; j < y + h; j++) {
			for (int i = x; i < x + w; i++) image.setRGB(i, j, 0xff000000 | rgb);
		}
	}

	static float f(String number) {
		return Float.parseFloat(number);
	}

	static float option(String[] w, String key, float def) {
		// A default of 5 passes as "5.0".
		return Float.parseFloat(optionText(w, key, Float.toString(def)));
	}

	static String optionText(String[] w, String key, String def) {
		for (String word : w) {
			if (word.startsWith(key + "=")) return word.substring(key.length() + 1);
		}
		return def;
	}

	/** IDS_COMMON_OK -> "Ok", IDS_PLAYER_WELCOME -> "Player welcome". */
	static String plain(String name) {
		final String words = name.replaceFirst("^COMMON_", "").replace('_', ' ').toLowerCase(Locale.ROOT);
		return Character.toUpperCase(words.charAt(0)) + words.substring(1);
	}

	/** Capitals, except the [x] marks that the code replaces and the 0x numbers that it parses. */
	static String upper(String text) {
		// The whole text is left as it is.
		if (text.startsWith("0x")) return text;
		final StringBuilder out = new StringBuilder();
		boolean mark = false;
		for (char c : text.toCharArray()) {
			// Everything from '[' up to ']' keeps its case: "tap [n] now" becomes "TAP [n] NOW".
			mark = c == '[' || mark && c != ']';
			out.append(mark ? c : Character.toUpperCase(c));
		}
		return out.toString();
	}
}
