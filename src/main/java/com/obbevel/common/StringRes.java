/*
 * Gives shared code the game's string resource ids under fixed names. Several names point at the
 * same resource: okButton and resultDialogButton share dialog_ok, and updateButton and updateTitle
 * share update_title. Dialog titles also reuse menu texts, so a dialog and its menu entry always
 * read alike. Changing one of these strings therefore changes every name that points at it.
 */
package com.obbevel.common;

import com.obbevel.quadris.puzzles.R;

/** The library's names for the game's string resources */
public final class StringRes
{
    public static final int LOADING = R.string.loading;
    public static final int NO_CONNECTION = R.string.no_connection;
    public static final int NO_RECORDS = R.string.no_records;
    public static final int bonusFormat = R.string.bonus_format;
    public static final int bonusLabel = R.string.bonus_label;
    public static final int duelRuleText = R.string.duel_rule_text;
    /**
     * Same resource as menuDuelRules; helpTitle, infoTitle and resultDialogTitle likewise reuse
     * menuHelp, menuAbout and menuHighscores.
     */
    public static final int duelRuleTitle = R.string.menu_duel_rules;
    public static final int helpText = R.string.help_content;
    public static final int helpTitle = R.string.menu_help;
    public static final int infoMain = R.string.info_main;
    public static final int infoFirstLine = R.string.info_first_line;
    public static final int infoSecondLine = R.string.info_second_line;
    public static final int infoThirdLine = R.string.info_third_line;
    public static final int infoFourthLine = R.string.info_fourth_line;
    public static final int infoTitle = R.string.menu_about;
    public static final int infoNotificationText = R.string.info_notification;
    public static final int noBonus = R.string.no_bonus;
    /**
     * Notifications are titled with the app name itself.
     */
    public static final int notificationTitle = R.string.app_name;
    public static final int okButton = R.string.dialog_ok;
    /**
     * The *Format names point at strings filled in with values, so callers must pass the arguments
     * those strings expect.
     */
    public static final int recordNotificationFormat = R.string.record_notification;
    /**
     * Same id as okButton, so the result dialog's button and the general OK button show one text.
     */
    public static final int resultDialogButton = R.string.dialog_ok;
    public static final int resultDialogTitle = R.string.menu_highscores;
    public static final int resultScoreFormat = R.string.result_score;
    public static final int scoresClassicTab = R.string.scores_classic;
    public static final int scoresTotalTab = R.string.scores_total;
    public static final int scoresDuelsTab = R.string.scores_duels;
    public static final int scoresTotalDescription = R.string.scores_total_description;
    public static final int scoresDuelsDescription = R.string.scores_duels_description;
    public static final int sendingScore = R.string.sending_score;
    public static final int totalGamesFormat = R.string.total_games;
    public static final int totalScoreFormat = R.string.total_score;
    /**
     * Same id as updateTitle, so the update button is labelled with the title text.
     */
    public static final int updateButton = R.string.update_title;
    public static final int updateMessage = R.string.update_message;
    public static final int updateTitle = R.string.update_title;
    public static final int menuNewGame = R.string.menu_new_game;
    public static final int menuHighscores = R.string.menu_highscores;
    public static final int menuGlobalScores = R.string.menu_global_scores;
    public static final int menuSettings = R.string.menu_settings;
    public static final int menuHelp = R.string.menu_help;
    public static final int menuAbout = R.string.menu_about;
    public static final int menuDuelRules = R.string.menu_duel_rules;
    public static final int menuNoAds = R.string.menu_no_ads;
    public static final int menuQuit = R.string.menu_quit;
    /**
     * Close uses the dialog's close string, not a menu-specific one.
     */
    public static final int menuClose = R.string.dialog_close;
}
