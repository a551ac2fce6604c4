/*
 * Renders a texture as a full-screen quad. setup builds the shader program once, setCrop swaps the
 * texture coordinates, and each render call binds the texture to unit 0 and draws four vertices as
 * a strip. The position buffer never changes, while setCrop replaces the coordinate buffer whole,
 * so a crop lasts for every later render.
 */
package texture;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a 2D texture over the whole viewport. render() sets the viewport to the given size, or to
 * the surface size when that is 0, or keeps the current one when both are 0.
 */
public class TextureRenderer {
    private static final String VERTEX =
            "attribute vec4 position; attribute vec2 texCoord; varying vec2 uv;"
                    + "void main() { gl_Position = position; uv = texCoord; }";
    private static final String FRAGMENT =
            "precision mediump float; varying vec2 uv; uniform sampler2D tex;"
                    + "void main() { gl_FragColor = texture2D(tex, uv); }";
    /**
     * Clip-space corners in strip order: bottom-left, bottom-right, top-left, top-right, which the
     * strip joins into two triangles.
     */
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    public int outputWidth;
    public int outputHeight;
    public int surfaceWidth;
    public int surfaceHeight;

    private int program;
    private final FloatBuffer positions = floats(POSITIONS);
    /**
     * The default coordinates map the whole texture, with texture (0,0) at the bottom-left corner.
     */
    private FloatBuffer texCoords = floats(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});

    /** Compiles the shader; call on the GL thread with a current context. */
    public void setup() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
    }

    /** Samples only the part of the texture inside left, right, top, bottom (texture units). */
    public void setCrop(float left, float right, float top, float bottom) {
        // The pairs follow the corner order of POSITIONS. For example, setCrop(0, 1, 1, 0) gives
        // {0,1, 1,1, 0,0, 1,0}, which is the default mapping flipped vertically.
        texCoords = floats(new float[]{left, bottom, right, bottom, left, top, right, top});
    }

    public void render(int textureId, int width, int height) {
        if (width > 0 && height > 0) {
            GLES20.glViewport(0, 0, width, height);
        } else if (surfaceWidth > 0 && surfaceHeight > 0) {
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler reads unit 0, the unit made active just above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "tex"), 0);
        int position = GLES20.glGetAttribLocation(program, "position");
        int texCoord = GLES20.glGetAttribLocation(program, "texCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(texCoord);
        // Stride 0 means the two floats of each vertex are packed one after another.
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floats(float[] values) {
        // Four bytes per float. GL reads client-side arrays from a direct buffer in native byte
        // order, and position(0) makes reading start at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
