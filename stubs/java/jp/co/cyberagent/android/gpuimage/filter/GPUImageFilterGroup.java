/* Stand-in for GPUImage (stubs/, see README): a GPU renderer, and there is no GPU here, so it hands the picture back as given. */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilterGroup extends GPUImageFilter {
}
