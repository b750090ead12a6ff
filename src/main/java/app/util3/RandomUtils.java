package app.util3;

import java.util.Random;

/**
 * Provides static methods to generate random primitive types and Strings.
 * 随机生成器
 */
public class RandomUtils {
	public static final String DIGITS = "0123456789";
	public static final String ALPHANUMERIC = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final String UPPER_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final String LOWER_LETTERS = "abcdefghijklmnopqrstuvwxyz";
	public static final Random RANDOM = new Random();

	/**
	 * Throws so the class cannot be instantiated; use only the static methods.
	 */
	public RandomUtils() {
		throw new AssertionError();
	}

	/**
	 * to random int below
	 *
	 * @param endExclusive end exclusive
	 * @return random number with range [0, endExclusive), or 0 if endExclusive is not positive
	 */
	public static int nextIntBelow(int endExclusive) {
		return nextIntBetween(0, endExclusive);
	}

	/**
	 * to random int between
	 *
	 * @param startInclusive start inclusive
	 * @param endExclusive   end exclusive
	 * @return random number
	 */
	public static int nextIntBetween(int startInclusive, int endExclusive) {
		// An inverted range returns 0, not startInclusive; an empty range returns startInclusive.
		if (startInclusive > endExclusive) {
			return 0;
		} else if (startInclusive == endExclusive) {
			return startInclusive;
		}
		// A range wider than Integer.MAX_VALUE overflows to a negative bound and nextInt throws.
		return RANDOM.nextInt(endExclusive - startInclusive) + startInclusive;
	}

	/**
	 * to random from string
	 */
	public static String randomFromString(String chars, int length) {
		if (null == chars) {
			return null;
		}
		return randomFromChars(chars.toCharArray(), length);
	}

	/**
	 * to random from char array
	 */
	public static String randomFromChars(char[] randomStringChars, int length) {
		// Null or empty chars, or a negative length, return null; length 0 returns "".
		if (null == randomStringChars || randomStringChars.length == 0) {
			return null;
		}
		if (length < 0) {
			return null;
		}
		StringBuilder builder = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			builder.append(randomStringChars[RANDOM.nextInt(randomStringChars.length)]);
		}
		return builder.toString();
	}

	/**
	 * to get upper random letters
	 */
	public static String randomUpperLetters(int length) {
		return randomFromString(UPPER_LETTERS, length);
	}

	/**
	 * to get random letters (upper and lower)
	 */
	public static String randomLetters(int length) {
		return randomFromString(LETTERS, length);
	}

	/**
	 * to get lower random letters
	 */
	public static String randomLowerLetters(int length) {
		return randomFromString(LOWER_LETTERS, length);
	}

	/**
	 * 得到随机string(0~9)
	 */
	public static String randomDigits(int length) {
		return randomFromString(DIGITS, length);
	}

	/**
	 * 得到随机的字数字混合
	 */
	public static String randomAlphanumeric(int length) {
		return randomFromString(ALPHANUMERIC, length);
	}

	/**
	 * 打乱原对象
	 */
	public static boolean shuffleObjects(Object[] objects) {
		if (null == objects) {
			return false;
		}
		// Swaps every position from the end, so an empty array does nothing and returns true.
		return pickObjects(objects, objects.length);
	}

	/**
	 * 从末尾起将 pickNum 个位置依次与其前面的随机位置交换
	 */
	public static boolean pickObjects(Object[] objects, int pickNum) {
		if (null == objects || pickNum < 0) {
			return false;
		}
		int nums = objects.length;
		// pickNum may equal the length, which ends with slot 0 swapped with itself.
		if (nums < pickNum) {
			return false;
		}
		// rand is drawn from [0, index), so each picked slot takes a different element unless
		// index is 0. Example: 5 items, pickNum 2 swaps slot 4 with one of 0-3, then slot 3 with
		// one of 0-2.
		for (int i = 1; i <= pickNum; i++) {
			int index = nums - i;
			int rand = nextIntBetween(0, index);
			Object temp = objects[index];
			objects[index] = objects[rand];
			objects[rand] = temp;
		}
		return true;
	}

	/**
	 * 打乱原数组
	 */
	public static int[] shuffleInts(int[] ints) {
		if (null == ints) {
			return null;
		}
		// Returns a new array of the moved elements while shuffling ints in place.
		return pickInts(ints, ints.length);
	}

	/**
	 * 从末尾起将 pickNum 个位置依次与其前面的随机位置交换，并返回被交换到末尾的元素
	 */
	public static int[] pickInts(int[] ints, int pickNum) {
		if (null == ints || pickNum < 0) {
			return null;
		}
		int nums = ints.length;
		if (nums < pickNum) {
			return null;
		}
		int[] newInts = new int[pickNum];
		for (int i = 1; i <= pickNum; i++) {
			int index = nums - i;
			int rand = nextIntBetween(0, index);
			// Read before the swap, so this is the value that ends up at index.
			newInts[i - 1] = ints[rand];
			int temp = ints[index];
			ints[index] = ints[rand];
			ints[rand] = temp;
		}
		return newInts;
	}
}
