/*
 * Fills {} placeholders in a pattern with the arguments in order; varArgsFormat("x={} y={}", 1)
 * gives "x=1 y={}", because extra placeholders stay as written and extra arguments are dropped.
 */
package com.galrifen.util.logger;

public final class LogMessageFormatter {
	
	private static final char DELIMITER_START = '{';
	private static final char DELIMITER_STOP = '}';
	private static final char ESCAPE_CHAR = '\\';

	public static String varArgsFormat(final String messagePattern, final Object...objects) {
		// A null pattern yields null, and a null argument array returns the pattern unchanged.
		if (messagePattern == null) {
			return null;
		}
		final int messagePatternLength = messagePattern.length();
		if (objects != null) {
			final StringBuilder sb = new StringBuilder(messagePatternLength + 150);
			int lastEnd = 0, openingBracketIndex;
			for (int i = 0; i < objects.length; i++) {
				openingBracketIndex = messagePattern.indexOf(DELIMITER_START, lastEnd);
				// If no placeholder was found before any substitution, the pattern is returned as
				// is; otherwise the loop stops and the rest is appended.
				if (openingBracketIndex == -1 || openingBracketIndex + 1 == messagePatternLength) {
					//No more {} in string || { is the last char in string
					if (lastEnd == 0) {
						return messagePattern;
					}
					break;
				}
				char nextIndexChar = messagePattern.charAt(openingBracketIndex + 1);
				if (isEscapedDelimiter(messagePattern, openingBracketIndex)) {
					// With two backslashes before {, one is kept and the argument is inserted, so
					// a\\{} becomes a\ followed by the argument.
					if (isDoubleEscaped(messagePattern, openingBracketIndex)) {
						sb.append(messagePattern.substring(lastEnd, openingBracketIndex - 1));
						sb.append(objects[i]);
						lastEnd = openingBracketIndex + 2;
					} else {
						// A single backslash emits a literal { without using up the argument, so i
						// is stepped back to give it to the next placeholder.
						i--;
						sb.append(messagePattern.substring(lastEnd, openingBracketIndex - 1));
						sb.append(DELIMITER_START);
						lastEnd = openingBracketIndex + 1;
					}
				} else {
					if (nextIndexChar == DELIMITER_STOP) {
						sb.append(messagePattern.substring(lastEnd, openingBracketIndex));
						sb.append(objects[i]);
						lastEnd = openingBracketIndex + 2;
					} else {
						// A { not followed by } ends substitution: the rest of the pattern is
						// copied and the remaining arguments are ignored.
						sb.append(messagePattern.substring(lastEnd, messagePatternLength));
						return sb.toString();
					}
				}
			}
			sb.append(messagePattern.substring(lastEnd, messagePatternLength));
			return sb.toString();
		}
		return messagePattern;
	}

	static boolean isEscapedDelimiter(final String messagePattern, final int delimiterStartIndex) {

		if (delimiterStartIndex == 0) {
			return false;
		}
		char potentialEscape = messagePattern.charAt(delimiterStartIndex - 1);
		if (potentialEscape == ESCAPE_CHAR) {
			return true;
		} else {
			return false;
		}
	}

	static boolean isDoubleEscaped(final String messagePattern, final int delimiterStartIndex) {

		if (delimiterStartIndex >= 2 && messagePattern.charAt(delimiterStartIndex - 2) == ESCAPE_CHAR) {
			return true;
		} else {
			return false;
		}
	}

}
