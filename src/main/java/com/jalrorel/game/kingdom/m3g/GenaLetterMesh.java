/*
 * Single shared mesh that builds and draws text quads for the GenaTextarea words held by
 * LetterMeshManager. drawWord turns a word's text into vertex and texture arrays, either as lines
 * split on newlines or, for parsed text, as the visible rows of a scrolled rectangle. Each
 * character becomes two triangles with six vertices, mapped into a 512x256 font texture through
 * FontManager's glyph tables. renderAll lazily creates the one instance and draws every enabled
 * word with complete buffers, using GL11 buffer objects when supported and client-side arrays
 * otherwise.
 */
package com.jalrorel.game.kingdom.m3g;

import com.jalrorel.game.kingdom.GlRenderer;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.data.gl.LetterMeshManager;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GenaLetterMesh extends GenaMesh {

    /**
     * Scratch vector for setPositionPoint; only the first three components are overwritten, so the
     * fourth stays 1.
     */
    static float[] tempF4 = new float[]{0, 0, 0, 1};
    private static float[] textAreaTransform = new float[16];
    public final static int fontColorBlack = 1;
    public final static int fontColorWhite = 0;
    public final static int fontColorBrown = 2;
    public final static int fontColorRed = 3;
    /**
     * Anchor codes pack horizontal alignment in bits 0-1 and vertical alignment in bits 2-3,
     * matching the anchor & 3 and anchor >>> 2 tests in drawString. For example, AA_RB_FONT is 10
     * = 2 | (2 << 2).
     */
    private final static int AA_LT_FONT = 0,
            AA_CT_FONT = 1,
            AA_RT_FONT = 2,
            AA_LC_FONT = 4,
            AA_RC_FONT = 6,
            AA_LB_FONT = 8,
            AA_CB_FONT = 9,
            AA_RB_FONT = 10;
    public final static int AA_CC_FONT = 5;
    /**
     * Font texture size in pixels; setTexturePoint divides glyph pixel coordinates by these to get
     * 0..1 texture coordinates.
     */
    private final static float TEXTURE_WIDTH = 512.0f;
    private final static float TEXTURE_HEIGHT = 256.0f;
    private float[] ofsetTransform = new float[16];
    public static GenaLetterMesh instance;

    /**
     * The shared instance is created on the first call and reused afterwards.
     */
    public static void renderAll(GL10 gl) {

        if (instance == null) {
            instance = new GenaLetterMesh();
        }
        instance.draw(gl);
    }

    private GenaLetterMesh() {
        super(true);
        MatrixUtils.setIndentity(ofsetTransform);
    }

    @Override
    protected void draw(GL10 gl) {

        // Resets the current GL matrix, so words are drawn in the coordinates drawWord wrote, with
        // no node transform applied.
        gl.glLoadIdentity();

        for (GenaTextarea word : LetterMeshManager.getWords()) {

            // Words that are disabled, or that lack any of the four buffers, are skipped.
            if ((!word.isRenderingEnabled()) || word.texturesBuffer == null
                    || word.vertexBuffer == null
                    || word.normalBuffer == null
                    || word.indexesBuffer == null) {
                continue;
            }

            // Each word selects its appearance by its app index, so appearance state is applied
            // again for every word.
            setAppearance(LetterMeshManager.getAppearance(word.app));
            appearance.setAppearance(gl, false, true);

            if (GlRenderer.gl11Supported) {

                GL11 gl2 = (GL11) gl;
                // Buffer objects are regenerated only when the word sets regenGL11Buffer;
                // otherwise the buffers already uploaded are reused.
                if (word.regenGL11Buffer) {
                    word.regenGL11Buffers(gl2);
                }
                gl2.glClientActiveTexture(GL11.GL_TEXTURE0);

                gl2.glBindBuffer(GL11.GL_ARRAY_BUFFER, word.indexInGLBuffer[GenaTextarea.TEXTURES_ID]);
                gl2.glTexCoordPointer(2, GL11.GL_FLOAT, 0, 0);

                gl2.glBindBuffer(GL11.GL_ARRAY_BUFFER, word.indexInGLBuffer[GenaTextarea.VERTEX_ID]);
                gl2.glVertexPointer(3, GL11.GL_FLOAT, 0, 0);

                gl2.glBindBuffer(GL11.GL_ARRAY_BUFFER, word.indexInGLBuffer[GenaTextarea.NORMAL_ID]);
                gl2.glNormalPointer(GL10.GL_FLOAT, 0, 0);

                gl2.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, word.indexInGLBuffer[GenaTextarea.INDEX_ID]);
                // The index count comes from indexesArray.length with 16-bit indices, so a word's
                // vertices must stay below 65536, about 10922 characters at six vertices each.
                gl2.glDrawElements(GL10.GL_TRIANGLES, word.indexesArray.length, GL10.GL_UNSIGNED_SHORT, 0);


                // Unbinding matters because, while a buffer is bound, pointer calls read their
                // last argument as an offset into it instead of client memory.
                gl2.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
                gl2.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);

            } else {
                // Without GL11, the same Java buffers are passed as client-side arrays on every
                // draw.
                gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, word.texturesBuffer);
                gl.glVertexPointer(3, GL10.GL_FLOAT, 0, word.vertexBuffer);
                gl.glNormalPointer(GL10.GL_FLOAT, 0, word.normalBuffer);
                gl.glDrawElements(GL10.GL_TRIANGLES, word.indexesArray.length, GL10.GL_UNSIGNED_SHORT, word.indexesBuffer);
            }

        }

    }


    /**
     * Writes six vertices and six texture coordinates per character into the word's arrays,
     * starting at character slot offset. It returns the number of characters written, so callers
     * can advance offset. The vertical anchor bits shift y by a part of the font height, and the
     * horizontal bits shift x by a part of the string width, both through
     * FontManager.anchorOffset.
     */
    private static int drawString(String str, float x, float y, int anchor, int offset, GenaTextarea word) {
        // Set the anchor point of the string according to what was passed in.

        if ((anchor >>> 2) != 0) {
            y += (float) FontManager.anchorOffset(anchor >>> 2, FontManager.fontH);
        }
        // формируем ofset transform на X
        if ((anchor & 3) != 0) {
            x += (float) FontManager.anchorOffset(anchor & 3, FontManager.textWidth(str, 0, str.length()));
        }

        for (int i = 0; i < str.length(); ++i) {

            // Get the character code for the current part of the string.
            int c = FontManager.find(str, i);

            // Get the source x and y position on the font image of the character.
            float src_x, src_y;
            // Get the width of the character.
            float strWidth;


            // Is the character valid?
            if (c < FontManager.fontX.length && c != -1) {
                src_x = FontManager.fontX[c];
                src_y = FontManager.fontY[c];
                strWidth = FontManager.fontW[c];
            }
            // Character is not valid. Use the placeholder glyph.
            else {
                src_x = 448.0f;
                src_y = 218.0f;
                strWidth = 4.0f;
            }

            // Adjust the vertex positions for the string.
            setPositionPoint(x, -y - FontManager.fontH, i * 6, word.vertexArray, offset);
            // y is negated for GL's upward axis. The quad is split into triangles (bottom-left,
            // top-right, top-left) and (bottom-left, bottom-right, top-right).
            setPositionPoint(x + strWidth, -y, i * 6 + 1, word.vertexArray, offset);
            setPositionPoint(x, -y, i * 6 + 2, word.vertexArray, offset);

            setPositionPoint(x, -y - FontManager.fontH, i * 6 + 3, word.vertexArray, offset);
            setPositionPoint(x + strWidth, -y - FontManager.fontH, i * 6 + 4, word.vertexArray, offset);
            setPositionPoint(x + strWidth, -y, i * 6 + 5, word.vertexArray, offset);


            // Set the texture coordinates for the string.
            setTexturePoint(src_x, src_y + FontManager.fontH, i * 6, word.texturesArray, offset);
            // The bottom vertices use src_y + fontH, because texture y grows downward in the font
            // image; this keeps the glyph upright. For example, a glyph at x 100 with width 8
            // spans s from 100/512 to 108/512.
            setTexturePoint(src_x + strWidth, src_y, i * 6 + 1, word.texturesArray, offset);
            setTexturePoint(src_x, src_y, i * 6 + 2, word.texturesArray, offset);

            setTexturePoint(src_x, src_y + FontManager.fontH, i * 6 + 3, word.texturesArray, offset);
            setTexturePoint(src_x + strWidth, src_y + FontManager.fontH, i * 6 + 4, word.texturesArray, offset);
            setTexturePoint(src_x + strWidth, src_y, i * 6 + 5, word.texturesArray, offset);


            // The pen advances by FontManager.symbolWidth(c), not by the quad width strWidth.
            x += FontManager.symbolWidth(c);
        }
        return str.length();
    }

    /**
     * Does nothing when text is null. Plain text is split on newlines, and the total character
     * count sizes the arrays through createArrays before any glyph is written. Parsed text is
     * delegated to drawParseText.
     */
    public static void drawWord(GenaTextarea word) {

        System.arraycopy(word.textAreaRenderTransform, 0, textAreaTransform, 0, 16);

        float y;
        float x;

        if (word.text == null) {
            return;
        }

        if (!word.needParse) {
            x = word.textwidth;
            // Layout starts at -textheight/2 and moves down by fontH per line. For example, with
            // textheight 40 and fontH 20, the first line is at y -20 and the second at 0, before
            // the vertical alignment shift.
            y = -word.textheight / 2;
            String[] strings = word.text.split("\n");
            // формируем ofset transform на Y
            if ((word.textalign >>> 2) != 0) {
                y -= FontManager.anchorOffset(word.textalign >>> 2, (int) word.textheight);
            }

            int stringLen = 0;

            for (int i = 0; i < strings.length; i++) {
                stringLen += strings[i].length();
            }
            word.createArrays(stringLen);

            int offset = 0;
            for (int i = 0; i < strings.length; i++) {
                // Each line starts at -textwidth/2 plus a horizontal alignment shift, and
                // drawString then applies the same textalign again relative to the line's own
                // width.
                x = -word.textwidth / 2;
                if ((word.textalign & 3) != 0) {
                    x -= FontManager.anchorOffset(word.textalign & 3, (int) word.textwidth);
                }
                // offset counts characters already written, so consecutive lines fill consecutive
                // six-vertex slots.
                offset += drawString(strings[i], x, y, word.textalign, offset, word);
                y += FontManager.fontH;
            }
        } else {

            drawParseText(word.text, word.parsed, word.getScroll(), word.rect, word.textalign, word);

        }


    }

    /**
     * strindexes holds the line boundaries in str, so line i spans strindexes[i] to strindexes[i +
     * 1]. At most h = rect height / fontH lines are drawn from scroollPos onward, and the arrays
     * are sized for exactly that substring. Returns the scroll position after clamping.
     */
    private static int drawParseText(String str, short[] strindexes, int scroollPos, int[] rect, int textalign, GenaTextarea word) {

        if (strindexes == null || str == null) {
            return scroollPos;
        }
        // rect is read as left, top, right, bottom. For example, a height of 100 with fontH 20
        // gives h = 5; with 3 lines (strindexes length 4), roughImage is 60 and tempdy is 20, a
        // vertical centering used only for centered text.
        int rectHeight = rect[3] - rect[1];
        int tempdy = 0;
        int h = rectHeight / FontManager.fontH;
        int roughImage = FontManager.fontH * Math.min(h, strindexes.length - 1);
        int roughOffset = rectHeight - roughImage;
        tempdy = roughOffset / 2;

        // A negative scroll position is clamped to the first line.
        if (scroollPos < 0) {
            scroollPos = 0;
        }

        int lastIndex = Math.min(scroollPos + h, strindexes.length - 1);
        word.createArrays(str.substring(strindexes[scroollPos], strindexes[lastIndex]).length());

        int offset = 0;
        // c counts rows on screen while i indexes text lines; rows past the last line are skipped.
        for (int i = scroollPos, c = 0; i < scroollPos + h; i++, c++) {
            if (i + 1 >= strindexes.length) {
                continue;
            }
            int x = 0;
            int currentPosY;
            // Left (0) and right (2) alignment stack rows from the rectangle's top. Any other
            // value is forced to centered (1) and also gets the tempdy offset, and the changed
            // textalign is then passed to drawString as its anchor.
            switch (textalign) {
                case 0:
                    x = rect[0] + 2;//LEFT
                    currentPosY = rect[1] + FontManager.fontH * c;
                    break;
                case 2:
                    x = rect[2] - 3;//RIGHT
                    currentPosY = rect[1] + FontManager.fontH * c;
                    break;
                case 1:
                default:
                    // любое другое выравнивание рисуется по центру
                    textalign = 1;
                    x = (rect[2] + rect[0]) / 2;//CENTER
                    currentPosY = rect[1] + tempdy + FontManager.fontH * (c);
            }

            offset += drawString(str.substring(strindexes[i], strindexes[i + 1]), x, currentPosY, textalign, offset, word);
        }
        return scroollPos;
    }

    /**
     * Copies mesh data, transform, appearance, texture hash and layer into a new instance;
     * renderAll still draws only the shared instance.
     */
    @Override
    public GenaNode duplicate() {

        GenaLetterMesh duplicate = new GenaLetterMesh();
        duplicate.setMeshData(this.meshData);
        duplicate.setUserID(userID);
        duplicate.setTranslation3F(this.translation);
        duplicate.setOrientation(this.orientationMatrix);
        duplicate.setScale(this.scale[0], this.scale[1], this.scale[2]);
        duplicate.setAppearance(this.appearance);
        duplicate.setTextureIndexesHash(this.textureIndexesHash);
        duplicate.setLayer(this.layer);

        return duplicate;
    }

    /**
     * offset counts characters, so each character owns 18 floats (6 vertices × xyz). For example,
     * offset 2 and step 7 write at 36 + 21 = 57.
     */
    private static void setPositionPoint(float x, float y, int step, float[] src, int offset) {
        System.arraycopy(new float[]{x, y, 0}, 0, tempF4, 0, 3);
        System.arraycopy(tempF4, 0, src, offset * 3 * 6 + step * 3, 3);
    }

    /**
     * Each character owns 12 floats (6 vertices × st), with pixel coordinates scaled into 0..1 by
     * the texture width and height.
     */
    private static void setTexturePoint(float x, float y, int step, float[] src, int offset) {
        src[offset * 2 * 6 + step * 2] = x / TEXTURE_WIDTH;
        src[offset * 2 * 6 + step * 2 + 1] = y / TEXTURE_HEIGHT;
    }
}
