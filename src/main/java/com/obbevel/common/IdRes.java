/*
 * Gives shared dialog code the view ids of this game's layouts under fixed names, each one copied
 * from the game's generated R.id class. Every constant here has the same name as its R.id field,
 * and R.id only has fields for ids declared in the game's resources. Renaming or removing an id in
 * the layout XML therefore needs the same change here, or this class stops compiling.
 */
package com.obbevel.common;

import com.obbevel.quadris.puzzles.R;

/** The library's names for the view ids of its dialog layouts */
public final class IdRes
{
    /**
     * The ids below come in groups that share a prefix (code, dialog, options, result), and each
     * group's views must sit in the layout that the dialog code inflates.
     */
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int buttonView = R.id.buttonView;
    public static final int codeCancelButton = R.id.codeCancelButton;
    public static final int codeMessage = R.id.codeMessage;
    public static final int codeNameInput = R.id.codeNameInput;
    public static final int codeSubmitButton = R.id.codeSubmitButton;
    public static final int codeTitle = R.id.codeTitle;
    public static final int dialogButton = R.id.dialogButton;
    public static final int dialogMessage = R.id.dialogMessage;
    public static final int dialogText = R.id.dialogText;
    public static final int dialogTitle = R.id.dialogTitle;
    /**
     * Each setting comes as a pair of ids, a check box and its text: hint, push, sound, vibration
     * and video offer.
     */
    public static final int hintCheckBox = R.id.hintCheckBox;
    public static final int hintText = R.id.hintText;
    public static final int messageText = R.id.messageText;
    public static final int okButton = R.id.okButton;
    public static final int optionsCloseButton = R.id.optionsCloseButton;
    public static final int optionsTitle = R.id.optionsTitle;
    public static final int pushCheckBox = R.id.pushCheckBox;
    public static final int pushText = R.id.pushText;
    /**
     * recordName and recordValue belong to one row, the two text views filled for each record.
     */
    public static final int recordName = R.id.recordName;
    public static final int recordValue = R.id.recordValue;
    public static final int resultCloseButton = R.id.resultCloseButton;
    public static final int resultMessage = R.id.resultMessage;
    public static final int resultSubmitButton = R.id.resultSubmitButton;
    public static final int resultTitle = R.id.resultTitle;
    public static final int soundCheckBox = R.id.soundCheckBox;
    public static final int soundText = R.id.soundText;
    public static final int titleText = R.id.titleText;
    public static final int vibrationCheckBox = R.id.vibrationCheckBox;
    public static final int vibrationText = R.id.vibrationText;
    public static final int videoOfferCheckBox = R.id.videoOfferCheckBox;
    public static final int videoOfferText = R.id.videoOfferText;
}
