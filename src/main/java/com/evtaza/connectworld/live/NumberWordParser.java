package com.evtaza.connectworld.live;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Turns number words and digits in a message into a number and fills workingText and originalText
 * with masked copies for pickText. The state is static and shared, so overlapping calls would mix
 * their texts.
 */
public class NumberWordParser {

    public static final String[] NUMBER_WORDS = {
            "zero", "one", "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten", "eleven", "twelve", "thirteen",
            "fourteen", "fifteen", "sixteen", "seventeen", "eighteen",
            "ninteen", "twenty", "thirty", "forty", "fifty", "sixty", "seventy",
            "eighty", "ninety", "hundred"
    };

    public static final String[] FILTER_WORDS = {
            "Pagal", "Pgl", "cutiya", "sex", "show",
            "motherchode", "madrachod", "chutiya", "Bhosdike", "bhosdi", "bhsdk", "bhsk",
            "behenchod", "bhenchod", "bc", "sex", "xxx", "lust", "horny", "hrny", "madhar chod ",
            "chod", "chut", "bur", "chuchi", "nipple", "boob", "boobs", "ass", "asshole",
            "shit", "fuck", "Doggystyle", "pussy", "psy", "blowjob", "bj", "chudna", "lick",
            "licking", "fucking", "Randi", "prostitute", "brothels", "dalla", "dallal", "Pimp", "Remove",
            "open", "bra", "panty", "chadi", "show", "Lauda", "lawda", "Loda", "Chatna", "chusna", "Whatsapp", "Number",
            "scam app", "scam", "cheating", "bad app", "waste of money", "waste app", "sexy", "very bad",
            "adult", "loss", "hot", "fraud", "worst", "money lauder", "fake", "wastage", "paid", "app", "looting",
            "uninstall", "not working", "no us"
    };

    /**
     * Parallel to NUMBER_WORDS: the same index gives the same value, so both must keep 29 entries
     * in the same order.
     */
    public static final long[] NUMBER_VALUES = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 30, 40, 50, 60,
            70, 80, 90, 100
    };

    /**
     * Index n holds n+1 underscores. Used with word.length() as the index, a word of length L
     * becomes L+1 underscores, and a word of 20 or more characters indexes past the end.
     */
    public static final String[] UNDERSCORE_PLACEHOLDERS = {
            "_", "__", "___", "____", "_____", "______", "_______", "________", "_________", "__________",
            "___________", "____________", "_____________", "______________", "_______________", "________________",
            "_________________", "__________________", "___________________", "____________________"
    };

    /**
     * workingText is a lowercased copy where numbers become "*" and filter words become
     * underscores. originalText keeps its case and masks only filter words.
     */
    public static String workingText;
    public static String originalText;
    public static final ArrayList<String> NUMBER_WORD_LIST = new ArrayList<String>(Arrays.asList(NUMBER_WORDS));
    public static final ArrayList<String> FILTER_WORD_LIST = new ArrayList<String>(Arrays.asList(FILTER_WORDS));

    public static final String[] SCALE_WORDS = {
            "trillion", "billion", "million", "thousand"
    };

    /**
     * Parallel to SCALE_WORDS and checked largest first.
     */
    public static final long[] SCALE_VALUES = {
            1000000000000L, 1000000000L, 1000000L, 1000L
    };

    /**
     * Digits are joined, not summed: "twenty five" gives "20"+"5" = 205. Input with no numbers
     * gives 0. A parse failure is reported to Crashlytics and gives Long.MAX_VALUE.
     */
    public static long parseSimpleNumber(String numberWords) {

        long currentNumber = 0;
        StringBuilder sb = new StringBuilder();

        // collapse repeated whitespace and separate the string into words.
        numberWords = numberWords.replaceAll("\\s{2,}", " ").trim();

        String[] wordArray = numberWords.split("\\s");

        for (String word : wordArray) {

            if (NUMBER_WORD_LIST.contains(word)) {
                currentNumber = NUMBER_VALUES[NUMBER_WORD_LIST.indexOf(word)];
                // The replacement hits every occurrence, including inside longer words.
                workingText = workingText.replaceAll(word, "*");

                sb.append(String.valueOf(currentNumber));
            } else if (word.matches("-?\\d+(\\.\\d+)?")) { //Numeric check
                sb.append(word);
                workingText = workingText.replaceAll(word, "*");
            } else if (isFilterWord(word)) {
                if (word.length() != 0) {
                    // Masks the word in both copies with a run of length+1 underscores.
                    workingText = workingText.replaceAll(word, UNDERSCORE_PLACEHOLDERS[word.length()]);
                    originalText = originalText.replaceAll("(?i)" + Pattern.quote(word), UNDERSCORE_PLACEHOLDERS[word.length()]);
                }

            }
        }
        long finalValue = 0;
        try {
            // parseLong would throw on an empty string, so no digits means 0.
            if (sb.length() == 0) {
                sb.append("0");
            }
            finalValue = Long.parseLong(sb.toString());
        } catch (NumberFormatException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            finalValue = Long.MAX_VALUE;
        }

        return finalValue;
    }

    private static boolean isFilterWord(String word) {
        for (String filterWord : FILTER_WORDS) {
            if (filterWord.equalsIgnoreCase(word)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Results of 1000 or more return the copy with numbers starred. Negatives and 0 to 999 return
     * the original with only filter words masked. Both texts come from the last parseNumberWords
     * call.
     */
    public static String pickText(long number) {
        String pickedText;
        if (number < 0)
            return pickedText = originalText;
        else if (number / 1000 > 0)
            return pickedText = workingText;
        else
            return pickedText = originalText;
    }

    /**
     * Parses the number words and digits found in the text into a number.
     *
     * @param number the text to parse
     * @return the parsed number
     */
    public static long parseNumberWords(String number) {

        // Both copies are set before parsing masks them. A recursive call resets them, so the
        // caller restores its own copies afterwards.
        workingText = number.toLowerCase();
        originalText = number;
        for (String phrase : FILTER_WORDS) {
            if (phrase.contains(" ")) {
                workingText = workingText.replaceAll("(?i)" + Pattern.quote(phrase), UNDERSCORE_PLACEHOLDERS[phrase.length()]);
                originalText = originalText.replaceAll("(?i)" + Pattern.quote(phrase), UNDERSCORE_PLACEHOLDERS[phrase.length()]);
            }
        }

        // Non-word characters become spaces so punctuation splits words. Letters, digits and
        // underscores stay.
        number = number.toLowerCase().replaceAll("\\W+", " ");

        // Padding splits glued words, so "fivesix" becomes " five  six ". Order matters: a shorter
        // word padded first splits any longer word that contains it. "one" and "ten" are split off
        // only at a word's start (or "one" after a tens word, as in "fortyone"), so words such as
        // "phone", "done" or "often" stay whole; a number word glued before them still splits them.
        number = number.replaceAll("zero", " zero ");
        number = number.replaceAll("(?<![a-z])one|(?<=ty)one", " one ");
        number = number.replaceAll("two", " two ");
        number = number.replaceAll("three", " three ");
        number = number.replaceAll("four(?!teen)", " four ");
        number = number.replaceAll("five", " five ");
        number = number.replaceAll("six(?!teen)", " six ");
        number = number.replaceAll("seven(?!teen)", " seven ");
        number = number.replaceAll("eight(?!een)", " eight ");
        number = number.replaceAll("nine", " nine ");
        number = number.replaceAll("(?<![a-z])ten", " ten ");
        number = number.replaceAll("eleven", " eleven ");
        number = number.replaceAll("twelve", " twelve ");
        number = number.replaceAll("thirteen", " thirteen ");
        number = number.replaceAll("fourteen", " fourteen ");
        number = number.replaceAll("fifteen", " fifteen ");
        number = number.replaceAll("sixteen", " sixteen ");
        number = number.replaceAll("seventeen", " seventeen ");
        number = number.replaceAll("eighteen", " eighteen ");
        number = number.replaceAll("ninteen", " ninteen ");
        number = number.replaceAll("twenty", " twenty ");
        number = number.replaceAll("hundred", " hundred ");

        // Each digit becomes its own word, so "12" becomes " 1  2 " and parseSimpleNumber joins it
        // back to 12.
        number = number.replaceAll("0", " 0 ");
        number = number.replaceAll("1", " 1 ");
        number = number.replaceAll("2", " 2 ");
        number = number.replaceAll("3", " 3 ");
        number = number.replaceAll("4", " 4 ");
        number = number.replaceAll("5", " 5 ");
        number = number.replaceAll("6", " 6 ");
        number = number.replaceAll("7", " 7 ");
        number = number.replaceAll("8", " 8 ");
        number = number.replaceAll("9", " 9 ");

        // prepare the final return value
        long last_value = 0;
        boolean matched = false;

        // check to see if the string contains any of the scale words and then
        // act upon that.
        for (int i = 0; i < SCALE_WORDS.length; i++) {
            int start;
            if ((start = number.indexOf(SCALE_WORDS[i])) >= 0) {
                // split around the scale word: the left side is multiplied by the scale,
                // the right side is parsed recursively and added.
                String remainder1 = number.substring(0, start).trim();
                String remainder2 = number.substring(start + SCALE_WORDS[i].length()).trim();
                if (remainder1.equals(""))
                    remainder1 = NUMBER_WORDS[1];
                if (remainder2.equals(""))
                    remainder2 = NUMBER_WORDS[0];
                String savedWorkingText = workingText;
                String savedOriginalText = originalText;
                long rightValue = parseNumberWords(remainder2);
                workingText = savedWorkingText;
                originalText = savedOriginalText;
                parseSimpleNumber(remainder2);
                long leftValue = parseSimpleNumber(remainder1);
                last_value = leftValue > (Long.MAX_VALUE - rightValue) / SCALE_VALUES[i]
                        ? Long.MAX_VALUE : leftValue * SCALE_VALUES[i] + rightValue;
                matched = true;
                // Ends the loop after the first match. Any scale word on the right is handled by
                // the recursive call.
                i = SCALE_WORDS.length + 1;
            }

        }

        // With no scale word, the digits are simply joined.
        if (!matched) {
            last_value = parseSimpleNumber(number);
        }

        return last_value;
    }

}
