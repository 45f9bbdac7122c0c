/*
 * Fixed catalogue of achievements for five game variants, each constant holding a display label,
 * an identifier string and an incremental flag. Callers read these through the
 * AchievementDescriptor getters, and PlayServicesController takes the constants directly when
 * unlocking or incrementing.
 */
package com.galrifen.aio.achievements;

import lombok.AllArgsConstructor;
import lombok.ToString;

/**
 * Lombok's generated toString includes the field values instead of only the constant name, so use
 * name() wherever the bare constant name is needed.
 */
@ToString
@AllArgsConstructor
public enum AchievementValue implements AchievementDescriptor {

    /**
     * Arguments are passed in field declaration order (display value, identifier, incremental),
     * because the Lombok constructor follows that order; reordering the fields would silently
     * mismatch every constant.
     */
    FIRST_WIN_CLASSIC(
        "First Win Classic", "CgkI9LfC7qcYEAIQAQ", false
    ),
    /**
     * Within each variant, only the win-count tiers from ten upward are incremental; first-win and
     * play-time entries are false.
     */
    TEN_WINS_CLASSIC(
        "Ten Wins Classic", "CgkI9LfC7qcYEAIQAg", true
    ),
    FIFTY_WINS_CLASSIC(
        "Fifty Wins Classic", "CgkI9LfC7qcYEAIQAw", true
    ),
    HUNDRED_WINS_CLASSIC(
        "Hundred Wins Classic", "CgkI9LfC7qcYEAIQBA", true
    ),
    THOUSAND_WINS_CLASSIC(
        "Thousand Wins Classic", "CgkI9LfC7qcYEAIQBQ", true
    ),
    ONE_HOUR_CLASSIC(
        "One Hour Classic", "CgkI9LfC7qcYEAIQBg", false
    ),
    TEN_HOURS_CLASSIC(
        "Ten Hours Classic", "CgkI9LfC7qcYEAIQBw", false
    ),
    TWENTY_FOUR_HOURS_CLASSIC(
        "Twenty Four Hours Classic", "CgkI9LfC7qcYEAIQCA", false
    ),

    FIRST_WIN_FREECELL(
        "First Win FreeCell", "CgkI9LfC7qcYEAIQCQ", false
    ),
    TEN_WINS_FREECELL(
        "Ten Wins FreeCell", "CgkI9LfC7qcYEAIQCg", true
    ),
    FIFTY_WINS_FREECELL(
        "Fifty Wins FreeCell", "CgkI9LfC7qcYEAIQCw", true
    ),
    HUNDRED_WINS_FREECELL(
        "Hundred Wins FreeCell", "CgkI9LfC7qcYEAIQDA", true
    ),
    THOUSAND_WINS_FREECELL(
        "Thousand Wins FreeCell", "CgkI9LfC7qcYEAIQDQ", true
    ),
    ONE_HOUR_FREECELL(
        "One Hour FreeCell", "CgkI9LfC7qcYEAIQDg", false
    ),
    TEN_HOURS_FREECELL(
        "Ten Hours FreeCell", "CgkI9LfC7qcYEAIQEA", false
    ),
    TWENTY_FOUR_HOURS_FREECELL(
        "Twenty Four Hours FreeCell", "CgkI9LfC7qcYEAIQEQ", false
    ),

    FIRST_WIN_SPIDER(
        "First Win Spider", "CgkI9LfC7qcYEAIQEg", false
    ),
    TEN_WINS_SPIDER(
        "Ten Wins Spider", "CgkI9LfC7qcYEAIQEw", true
    ),
    FIFTY_WINS_SPIDER(
        "Fifty Wins Spider", "CgkI9LfC7qcYEAIQFA", true
    ),
    HUNDRED_WINS_SPIDER(
        "Hundred Wins Spider", "CgkI9LfC7qcYEAIQFQ", true
    ),
    THOUSAND_WINS_SPIDER(
        "Thousand Wins Spider", "CgkI9LfC7qcYEAIQFg", true
    ),
    ONE_HOUR_SPIDER(
        "One Hour Spider", "CgkI9LfC7qcYEAIQFw", false
    ),
    TEN_HOURS_SPIDER(
        "Ten Hours Spider", "CgkI9LfC7qcYEAIQGQ", false
    ),
    TWENTY_FOUR_HOURS_SPIDER(
        "Twenty Four Hours Spider", "CgkI9LfC7qcYEAIQGg", false
    ),

    FIRST_WIN_ALTERNATION(
        "First Win Alternation", "CgkI9LfC7qcYEAIQGw", false
    ),
    TEN_WINS_ALTERNATION(
        "Ten Wins Alternation", "CgkI9LfC7qcYEAIQHA", true
    ),
    FIFTY_WINS_ALTERNATION(
        "Fifty Wins Alternation", "CgkI9LfC7qcYEAIQHQ", true
    ),
    HUNDRED_WINS_ALTERNATION(
        "Hundred Wins Alternation", "CgkI9LfC7qcYEAIQHg", true
    ),
    THOUSAND_WINS_ALTERNATION(
        "Thousand Wins Alternation", "CgkI9LfC7qcYEAIQHw", true
    ),
    ONE_HOUR_ALTERNATION(
        "One Hour Alternation", "CgkI9LfC7qcYEAIQIA", false
    ),
    TEN_HOURS_ALTERNATION(
        "Ten Hours Alternation", "CgkI9LfC7qcYEAIQIQ", false
    ),
    TWENTY_FOUR_HOURS_ALTERNATION(
        "Twenty Four Hours Alternation", "CgkI9LfC7qcYEAIQIg", false
    ),

    FIRST_WIN_GOLF(
        "First Win Golf", "CgkI9LfC7qcYEAIQIw", false
    ),
    TEN_WINS_GOLF(
        "Ten Wins Golf", "CgkI9LfC7qcYEAIQJA", true
    ),
    FIFTY_WINS_GOLF(
        "Fifty Wins Golf", "CgkI9LfC7qcYEAIQJQ", true
    ),
    HUNDRED_WINS_GOLF(
        "Hundred Wins Golf", "CgkI9LfC7qcYEAIQJg", true
    ),

    /**
     * Golf has no thousand-wins tier, so it has one constant fewer than the other variants.
     */
    ONE_HOUR_GOLF(
        "One Hour Golf", "CgkI9LfC7qcYEAIQJw", false
    ),
    TEN_HOURS_GOLF(
        "Ten Hours Golf", "CgkI9LfC7qcYEAIQKA", false
    ),
    TWENTY_FOUR_HOURS_GOLF(
        "Twenty Four Hours Golf", "CgkI9LfC7qcYEAIQKQ", false
    );


    /**
     * Label returned through getDisplayValue, which comes from Displayable rather than
     * AchievementDescriptor.
     */
    private final String displayValue;
    /**
     * Identifier string passed along as given; no lookup or validation happens here.
     */
    private final String achievementId;
    /**
     * Set per constant at declaration and never changed, since the field is final.
     */
    private final boolean incremental;


    /**
     * All three getters only return the fields set by the generated constructor.
     */
    @Override
    public String getAchievementId() {
        return achievementId;
    }

    @Override
    public String getDisplayValue() {
        return displayValue;
    }

    @Override
    public boolean isIncremental() {
        return incremental;
    }

}
