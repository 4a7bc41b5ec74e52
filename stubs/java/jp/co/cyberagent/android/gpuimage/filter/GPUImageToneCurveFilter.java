/* Stand-in for GPUImage (stubs/, see README): a GPU renderer, and there is no GPU here, so it hands the picture back as given. */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.PointF;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    private PointF[][] curves;

    /** Reads a Photoshop curve (.acv) file: a version, a curve count, then each curve's (output, input) points. */
    public void setFromCurveFileInputStream(InputStream input) {
        try (DataInputStream in = new DataInputStream(input)) {
            in.readShort();
            curves = new PointF[in.readShort()][];
            for (int c = 0; c < curves.length; c++) {
                curves[c] = new PointF[in.readShort()];
                for (int p = 0; p < curves[c].length; p++) {
                    float output = in.readShort() / 255f;
                    curves[c][p] = new PointF(in.readShort() / 255f, output);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
