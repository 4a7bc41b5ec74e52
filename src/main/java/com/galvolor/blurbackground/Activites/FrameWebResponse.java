package com.galvolor.blurbackground.Activites;

import java.util.List;

/** The frame server's answer to the frame list request, read by Gson. */
public class FrameWebResponse {

    public List<FrameDatum> frameData;

    public static class FrameDatum {
        public String itemName;
        public String previewImage;
        public String zipFile;
    }
}
