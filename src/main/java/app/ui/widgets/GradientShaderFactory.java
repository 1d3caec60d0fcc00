/*
 * Builds a vertical five-colour linear gradient sized to the drawable's bounds, with positions
 * fixed as fractions of the height.
 */
package app.ui.widgets;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    public final int startColor;
    public final int midColor1;
    public final int midColor2;
    public final int midColor3;
    public final int endColor;

    public GradientShaderFactory(int startColor, int midColor1, int midColor2, int midColor3, int endColor) {
        this.startColor = startColor;
        this.midColor1 = midColor1;
        this.midColor2 = midColor2;
        this.midColor3 = midColor3;
        this.endColor = endColor;
    }

    @Override // android.graphics.drawable.ShapeDrawable.ShaderFactory
    public final Shader resize(int width, int height) {
        // The line runs down the horizontal centre from y=0 to y=height with stops at 0, 0.2, 0.5,
        // 0.8 and 1; for example, height 100 puts midColor2 at y=50. width / 2 is integer
        // division, so width 101 gives x=50.
        float f = width / 2;
        return new LinearGradient(f, 0.0f, f, height, new int[]{this.startColor, this.midColor1, this.midColor2, this.midColor3, this.endColor}, new float[]{0.0f, 0.2f, 0.5f, 0.8f, 1.0f}, Shader.TileMode.CLAMP);
    }
}
