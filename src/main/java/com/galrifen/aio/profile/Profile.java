/*
 * Holds a player's running statistics as plain fields that a reflection-based JSON serializer can
 * fill and read, plus display strings for each value. Counts grow through the increment methods
 * and total time through updateTotalTime, while reset zeroes all six fields in place. The best
 * score only rises; the other setters overwrite whatever was there.
 */
package com.galrifen.aio.profile;

import com.galrifen.util.time.TimeStringUtils;

public class Profile {
    private long gamesWon = 0;
    private long gamesPlayed = 0;
    private long bestScore = 0;
    private long leastMoves = 0;
    private float bestTime = 0;
    private float totalTime = 0;

    public void reset() {
        gamesWon = 0;
        gamesPlayed = 0;
        bestScore = 0;
        leastMoves = 0;
        bestTime = 0;
        totalTime = 0;
    }

    public long getGamesWon() {
        return gamesWon;
    }

    public void setGamesWon(long gamesWon) {
        this.gamesWon = gamesWon;
    }

    public long getGamesPlayed() {
        return gamesPlayed;
    }

    public void setGamesPlayed(long gamesPlayed) {
        this.gamesPlayed = gamesPlayed;
    }

    public long getBestScore() {
        return bestScore;
    }

    /**
     * Keeps the maximum: with 120 stored, passing 90 leaves 120 and passing 150 stores 150. Since
     * a fresh profile holds 0, a negative score is never stored.
     */
    public void setBestScore(int newBestScore) {
        if(newBestScore > bestScore) {
            this.bestScore = newBestScore;
        }
    }

    public long getLeastMoves() {
        return leastMoves;
    }

    public void setLeastMoves(long leastMoves) {
        this.leastMoves = leastMoves;
    }

    public float getBestTime() {
        return bestTime;
    }

    public void setBestTime(float bestTime) {
        this.bestTime = bestTime;
    }

    public float getTotalTime() {
        return totalTime;
    }

    /**
     * The long argument is widened into the float field.
     */
    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void incrementGamesWon() {
        gamesWon++;
    }

    public void incrementGamesPlayed() {
        gamesPlayed++;
    }

    /**
     * Adds to the running total, so 12.5 and then 30 give 42.5.
     */
    public void updateTotalTime(float time) {
        totalTime += time;
    }

    public String getTotalTimeString() {
        return TimeStringUtils.getTimeString(totalTime);
    }

    public String getBestTimeString() {
        return TimeStringUtils.getTimeString(bestTime);
    }

    public String getLeastMovesString() {
        return String.valueOf(leastMoves);
    }

    public String getBestScoreString() {
        return String.valueOf(bestScore);
    }

    public String getGamesPlayedString() {
        return String.valueOf(gamesPlayed);
    }

    public String getGamesWonString() {
        return String.valueOf(gamesWon);
    }

    public String getWinPercentage() {
        String winPercentage;

        // Returns "0%" here so that the division below never divides by zero.
        if(gamesPlayed == 0) {
            winPercentage = "0%";
        } else {
            // Casting before dividing avoids integer division: 3 won of 8 played gives 37.5, shown
            // as "37.50%", with the decimal separator chosen by the default locale.
            float percentage = ((float)gamesWon / gamesPlayed) * 100;
            winPercentage = String.format("%.2f", percentage) + "%";
        }

        return winPercentage;
    }
}
