/*
 * Builds short string ids from the current time in milliseconds, written in base 64 with the
 * alphabet below; ids made in the same millisecond get a counter suffix.
 */
package idgen;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UniqueIdGenerator {
    private static char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
    private static int length = alphabet.length;
    private static Map<Character, Integer> map;
    private static int sequence;
    static {
        map = new HashMap<>(length);
        for(int i = 0;i < length;i++) {
            map.put(alphabet[i], i);
        }
        sequence = 0;
    }

    public static String encode(long n) {
        StringBuilder result = new StringBuilder();
        do{
            // Digits are produced least significant first and inserted at the front. For example,
            // 65 gives 1 and then 1, so "11", and 0 gives "0".
            result.insert(0, alphabet[(int)(n % length)]);
            n = (long) Math.floor(n / length);
        } while (n > 0);
        return result.toString();
    }

    private static String lastTimestamp;

    public static String nextId() {
        //得到当前时间并转换成长整型
        long ts = new Date().getTime();
        String timestamp = encode(ts);
        if(!timestamp.equals(lastTimestamp)) {
            sequence = 0;
            lastTimestamp = timestamp;
        } else {
            // The first id in a millisecond has no suffix; later ones in the same millisecond get
            // .0, .1 and so on.
            timestamp += "." + encode(sequence++);
        }
        return timestamp;
    }
}
