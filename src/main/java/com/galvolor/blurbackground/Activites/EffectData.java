/*
 * Holds one mask's effect settings as plain text, exactly as they arrive. Every field is a
 * package-private String with one setter and no getter, so code in this package reads the fields
 * directly. No setter checks, trims or converts its value, and null is stored like any other. A
 * field that is never set stays null. Number-like values such as blur strength, pixelation size,
 * posterize level and blend opacity stay unparsed here, so whatever reads them must handle
 * non-numeric, empty or null text.
 */
package com.galvolor.blurbackground.Activites;

/** One entry of a frame's default.json "Masks": the effects it names, as the JSON gives them. */
public class EffectData {

    /**
     * Blur is a pair: a status saying whether the effect is on, and a value giving its strength.
     * Both stay text, so a value can be present while the status is off, or the reverse.
     */
    String blurStatus;
    String blurValue;
    /**
     * Pixelation follows the same status-plus-value pair as blur. Keep the two fields together if
     * one is renamed, because readers pair them by name.
     */
    String pixelationStatus;
    String pixelationValue;
    /**
     * Sepia, grayscale, monochrome and sketch carry only a status and have no strength field, so
     * anything that tunes these effects has nowhere to be stored in this class.
     */
    String sepiaStatus;
    String grayscaleStatus;
    String monochromeStatus;
    String sketchStatus;
    /**
     * The mask's own name, stored apart from any effect setting. It is the only field that is not
     * tied to an effect.
     */
    String maskName;
    /**
     * Posterize has the same status-plus-value shape as blur and pixelation.
     */
    String posterizeStatus;
    String posterizeValue;
    /**
     * Curve pairs its status with a default file name instead of a numeric value, and has no
     * opacity.
     */
    String curveStatus;
    String curveDefaultFile;
    /**
     * From here on each blend mode has three fields: a status, an opacity kept as unparsed text,
     * and a default file name. Twenty-one blend modes follow this pattern, through the subtract
     * group at the end.
     */
    String blendDifferenceStatus;
    String blendDifferenceOpacity;
    String blendDifferenceDefaultFile;
    String blendColorBurnStatus;
    String blendColorBurnOpacity;
    String blendColorBurnDefaultFile;
    String blendDodgeStatus;
    String blendDodgeOpacity;
    String blendDodgeDefaultFile;
    String blendDarkenStatus;
    String blendDarkenOpacity;
    String blendDarkenDefaultFile;
    /**
     * The spelling "Disolve" is part of the field and setter names. Keep it exactly as it stands
     * when matching these names elsewhere.
     */
    String blendDisolveStatus;
    String blendDisolveOpacity;
    String blendDisolveDefaultFile;
    String blendExclusionStatus;
    String blendExclusionOpacity;
    String blendExclusionDefaultFile;
    String blendHardLightStatus;
    String blendHardLightOpacity;
    String blendHardLightDefaultFile;
    String blendLightenStatus;
    String blendLightenOpacity;
    String blendLightenDefaultFile;
    String blendAddStatus;
    String blendAddOpacity;
    String blendAddDefaultFile;
    String blendDivideStatus;
    String blendDivideOpacity;
    String blendDivideDefaultFile;
    String blendMultiplyStatus;
    String blendMultiplyOpacity;
    String blendMultiplyDefaultFile;
    String blendOverlayStatus;
    String blendOverlayOpacity;
    String blendOverlayDefaultFile;
    String blendScreenStatus;
    String blendScreenOpacity;
    String blendScreenDefaultFile;
    /**
     * The alpha blend group has the same status, opacity and default-file shape as the others. No
     * field here says how alpha is applied differently.
     */
    String blendAlphaStatus;
    String blendAlphaOpacity;
    String blendAlphaDefaultFile;
    String blendColorStatus;
    String blendColorOpacity;
    String blendColorDefaultFile;
    String blendHueStatus;
    String blendHueOpacity;
    String blendHueDefaultFile;
    String blendSaturationStatus;
    String blendSaturationOpacity;
    String blendSaturationDefaultFile;
    String blendLuminosityStatus;
    String blendLuminosityOpacity;
    String blendLuminosityDefaultFile;
    String blendLinearBurnStatus;
    String blendLinearBurnOpacity;
    String blendLinearBurnDefaultFile;
    String blendSoftLightStatus;
    String blendSoftLightOpacity;
    String blendSoftLightDefaultFile;
    /**
     * Subtract is the last blend group. Any new blend mode needs its three fields and three
     * setters added the same way.
     */
    String blendSubtractStatus;
    String blendSubtractOpacity;
    String blendSubtractDefaultFile;

    /**
     * Each setter only assigns its field and returns nothing, so setters cannot be chained.
     * Calling one again replaces the earlier value.
     */
    public void setBlurStatus(String blurStatus) { this.blurStatus = blurStatus; }
    public void setBlurValue(String blurValue) { this.blurValue = blurValue; }
    public void setPixelationStatus(String pixelationStatus) { this.pixelationStatus = pixelationStatus; }
    public void setPixelationValue(String pixelationValue) { this.pixelationValue = pixelationValue; }
    public void setSepiaStatus(String sepiaStatus) { this.sepiaStatus = sepiaStatus; }
    public void setGrayscaleStatus(String grayscaleStatus) { this.grayscaleStatus = grayscaleStatus; }
    public void setMonochromeStatus(String monochromeStatus) { this.monochromeStatus = monochromeStatus; }
    public void setSketchStatus(String sketchStatus) { this.sketchStatus = sketchStatus; }
    /**
     * Sets the mask's name with the same plain assignment as the effect setters.
     */
    public void setMaskName(String maskName) { this.maskName = maskName; }
    public void setPosterizeStatus(String posterizeStatus) { this.posterizeStatus = posterizeStatus; }
    public void setPosterizeValue(String posterizeValue) { this.posterizeValue = posterizeValue; }
    public void setCurveStatus(String curveStatus) { this.curveStatus = curveStatus; }
    /**
     * Takes the curve's default file name as given, with no check that the file exists.
     */
    public void setCurveDefaultFile(String curveDefaultFile) { this.curveDefaultFile = curveDefaultFile; }
    /**
     * The blend setters come in status, opacity and default-file order for each mode, matching the
     * field layout.
     */
    public void setBlendDifferenceStatus(String blendDifferenceStatus) { this.blendDifferenceStatus = blendDifferenceStatus; }
    public void setBlendDifferenceOpacity(String blendDifferenceOpacity) { this.blendDifferenceOpacity = blendDifferenceOpacity; }
    public void setBlendDifferenceDefaultFile(String blendDifferenceDefaultFile) { this.blendDifferenceDefaultFile = blendDifferenceDefaultFile; }
    public void setBlendColorBurnStatus(String blendColorBurnStatus) { this.blendColorBurnStatus = blendColorBurnStatus; }
    public void setBlendColorBurnOpacity(String blendColorBurnOpacity) { this.blendColorBurnOpacity = blendColorBurnOpacity; }
    public void setBlendColorBurnDefaultFile(String blendColorBurnDefaultFile) { this.blendColorBurnDefaultFile = blendColorBurnDefaultFile; }
    public void setBlendDodgeStatus(String blendDodgeStatus) { this.blendDodgeStatus = blendDodgeStatus; }
    public void setBlendDodgeOpacity(String blendDodgeOpacity) { this.blendDodgeOpacity = blendDodgeOpacity; }
    public void setBlendDodgeDefaultFile(String blendDodgeDefaultFile) { this.blendDodgeDefaultFile = blendDodgeDefaultFile; }
    public void setBlendDarkenStatus(String blendDarkenStatus) { this.blendDarkenStatus = blendDarkenStatus; }
    public void setBlendDarkenOpacity(String blendDarkenOpacity) { this.blendDarkenOpacity = blendDarkenOpacity; }
    public void setBlendDarkenDefaultFile(String blendDarkenDefaultFile) { this.blendDarkenDefaultFile = blendDarkenDefaultFile; }
    public void setBlendDisolveStatus(String blendDisolveStatus) { this.blendDisolveStatus = blendDisolveStatus; }
    public void setBlendDisolveOpacity(String blendDisolveOpacity) { this.blendDisolveOpacity = blendDisolveOpacity; }
    public void setBlendDisolveDefaultFile(String blendDisolveDefaultFile) { this.blendDisolveDefaultFile = blendDisolveDefaultFile; }
    public void setBlendExclusionStatus(String blendExclusionStatus) { this.blendExclusionStatus = blendExclusionStatus; }
    public void setBlendExclusionOpacity(String blendExclusionOpacity) { this.blendExclusionOpacity = blendExclusionOpacity; }
    public void setBlendExclusionDefaultFile(String blendExclusionDefaultFile) { this.blendExclusionDefaultFile = blendExclusionDefaultFile; }
    public void setBlendHardLightStatus(String blendHardLightStatus) { this.blendHardLightStatus = blendHardLightStatus; }
    public void setBlendHardLightOpacity(String blendHardLightOpacity) { this.blendHardLightOpacity = blendHardLightOpacity; }
    public void setBlendHardLightDefaultFile(String blendHardLightDefaultFile) { this.blendHardLightDefaultFile = blendHardLightDefaultFile; }
    public void setBlendLightenStatus(String blendLightenStatus) { this.blendLightenStatus = blendLightenStatus; }
    public void setBlendLightenOpacity(String blendLightenOpacity) { this.blendLightenOpacity = blendLightenOpacity; }
    public void setBlendLightenDefaultFile(String blendLightenDefaultFile) { this.blendLightenDefaultFile = blendLightenDefaultFile; }
    public void setBlendAddStatus(String blendAddStatus) { this.blendAddStatus = blendAddStatus; }
    public void setBlendAddOpacity(String blendAddOpacity) { this.blendAddOpacity = blendAddOpacity; }
    public void setBlendAddDefaultFile(String blendAddDefaultFile) { this.blendAddDefaultFile = blendAddDefaultFile; }
    public void setBlendDivideStatus(String blendDivideStatus) { this.blendDivideStatus = blendDivideStatus; }
    public void setBlendDivideOpacity(String blendDivideOpacity) { this.blendDivideOpacity = blendDivideOpacity; }
    public void setBlendDivideDefaultFile(String blendDivideDefaultFile) { this.blendDivideDefaultFile = blendDivideDefaultFile; }
    public void setBlendMultiplyStatus(String blendMultiplyStatus) { this.blendMultiplyStatus = blendMultiplyStatus; }
    public void setBlendMultiplyOpacity(String blendMultiplyOpacity) { this.blendMultiplyOpacity = blendMultiplyOpacity; }
    public void setBlendMultiplyDefaultFile(String blendMultiplyDefaultFile) { this.blendMultiplyDefaultFile = blendMultiplyDefaultFile; }
    public void setBlendOverlayStatus(String blendOverlayStatus) { this.blendOverlayStatus = blendOverlayStatus; }
    public void setBlendOverlayOpacity(String blendOverlayOpacity) { this.blendOverlayOpacity = blendOverlayOpacity; }
    public void setBlendOverlayDefaultFile(String blendOverlayDefaultFile) { this.blendOverlayDefaultFile = blendOverlayDefaultFile; }
    public void setBlendScreenStatus(String blendScreenStatus) { this.blendScreenStatus = blendScreenStatus; }
    public void setBlendScreenOpacity(String blendScreenOpacity) { this.blendScreenOpacity = blendScreenOpacity; }
    public void setBlendScreenDefaultFile(String blendScreenDefaultFile) { this.blendScreenDefaultFile = blendScreenDefaultFile; }
    public void setBlendAlphaStatus(String blendAlphaStatus) { this.blendAlphaStatus = blendAlphaStatus; }
    public void setBlendAlphaOpacity(String blendAlphaOpacity) { this.blendAlphaOpacity = blendAlphaOpacity; }
    public void setBlendAlphaDefaultFile(String blendAlphaDefaultFile) { this.blendAlphaDefaultFile = blendAlphaDefaultFile; }
    public void setBlendColorStatus(String blendColorStatus) { this.blendColorStatus = blendColorStatus; }
    public void setBlendColorOpacity(String blendColorOpacity) { this.blendColorOpacity = blendColorOpacity; }
    public void setBlendColorDefaultFile(String blendColorDefaultFile) { this.blendColorDefaultFile = blendColorDefaultFile; }
    public void setBlendHueStatus(String blendHueStatus) { this.blendHueStatus = blendHueStatus; }
    public void setBlendHueOpacity(String blendHueOpacity) { this.blendHueOpacity = blendHueOpacity; }
    public void setBlendHueDefaultFile(String blendHueDefaultFile) { this.blendHueDefaultFile = blendHueDefaultFile; }
    public void setBlendSaturationStatus(String blendSaturationStatus) { this.blendSaturationStatus = blendSaturationStatus; }
    public void setBlendSaturationOpacity(String blendSaturationOpacity) { this.blendSaturationOpacity = blendSaturationOpacity; }
    public void setBlendSaturationDefaultFile(String blendSaturationDefaultFile) { this.blendSaturationDefaultFile = blendSaturationDefaultFile; }
    public void setBlendLuminosityStatus(String blendLuminosityStatus) { this.blendLuminosityStatus = blendLuminosityStatus; }
    public void setBlendLuminosityOpacity(String blendLuminosityOpacity) { this.blendLuminosityOpacity = blendLuminosityOpacity; }
    public void setBlendLuminosityDefaultFile(String blendLuminosityDefaultFile) { this.blendLuminosityDefaultFile = blendLuminosityDefaultFile; }
    public void setBlendLinearBurnStatus(String blendLinearBurnStatus) { this.blendLinearBurnStatus = blendLinearBurnStatus; }
    public void setBlendLinearBurnOpacity(String blendLinearBurnOpacity) { this.blendLinearBurnOpacity = blendLinearBurnOpacity; }
    public void setBlendLinearBurnDefaultFile(String blendLinearBurnDefaultFile) { this.blendLinearBurnDefaultFile = blendLinearBurnDefaultFile; }
    public void setBlendSoftLightStatus(String blendSoftLightStatus) { this.blendSoftLightStatus = blendSoftLightStatus; }
    public void setBlendSoftLightOpacity(String blendSoftLightOpacity) { this.blendSoftLightOpacity = blendSoftLightOpacity; }
    public void setBlendSoftLightDefaultFile(String blendSoftLightDefaultFile) { this.blendSoftLightDefaultFile = blendSoftLightDefaultFile; }
    public void setBlendSubtractStatus(String blendSubtractStatus) { this.blendSubtractStatus = blendSubtractStatus; }
    public void setBlendSubtractOpacity(String blendSubtractOpacity) { this.blendSubtractOpacity = blendSubtractOpacity; }
    /**
     * Last setter. The class has no reset, so clearing a setting means passing null or a new value
     * through its setter.
     */
    public void setBlendSubtractDefaultFile(String blendSubtractDefaultFile) { this.blendSubtractDefaultFile = blendSubtractDefaultFile; }
}
