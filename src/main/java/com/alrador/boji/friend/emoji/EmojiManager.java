/*
 * Holds the process-wide emoji set in static state. That state is a list of 21 EmojiBean entries,
 * each pairing a bracketed code with a drawable resource, and a map from code to resource that the
 * text widgets use to recognise codes. Constructing an instance fills both, and the widgets read
 * EMOJI_MAP directly, so an instance has to be built before any text is matched. The list object
 * is kept and refilled, so holders of it see the new entries, while the map is swapped for a new
 * object on each construction.
 */
package com.alrador.boji.friend.emoji;

import android.os.Build;

import com.alrador.boji.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class EmojiManager {

    public static final List<EmojiBean> EMOJI_LIST = new ArrayList<>();
    /**
     * Starts empty and is replaced, not filled, by the constructor. Anyone holding an older
     * reference keeps the old map.
     */
    public static Map<String, Integer> EMOJI_MAP = new HashMap<>();

    public EmojiManager() {
        //主动创建一份默认表情; refilled, so each emoji is listed once however often this runs
        EMOJI_LIST.clear();
        EMOJI_LIST.add(new EmojiBean("[emodog01]", R.mipmap.emodog01));
        EMOJI_LIST.add(new EmojiBean("[emodog02]", R.mipmap.emodog02));
        EMOJI_LIST.add(new EmojiBean("[emodog03]", R.mipmap.emodog03));
        EMOJI_LIST.add(new EmojiBean("[emodog04]", R.mipmap.emodog04));
        EMOJI_LIST.add(new EmojiBean("[emodog05]", R.mipmap.emodog05));
        EMOJI_LIST.add(new EmojiBean("[emodog06]", R.mipmap.emodog06));
        EMOJI_LIST.add(new EmojiBean("[emodog07]", R.mipmap.emodog07));
        EMOJI_LIST.add(new EmojiBean("[emodog08]", R.mipmap.emodog08));
        EMOJI_LIST.add(new EmojiBean("[emodog09]", R.mipmap.emodog09));
        EMOJI_LIST.add(new EmojiBean("[emodog10]", R.mipmap.emodog10));
        EMOJI_LIST.add(new EmojiBean("[emodog11]", R.mipmap.emodog11));
        EMOJI_LIST.add(new EmojiBean("[emodog12]", R.mipmap.emodog12));
        EMOJI_LIST.add(new EmojiBean("[emodog13]", R.mipmap.emodog13));
        EMOJI_LIST.add(new EmojiBean("[emodog14]", R.mipmap.emodog14));
        EMOJI_LIST.add(new EmojiBean("[emodog15]", R.mipmap.emodog15));
        EMOJI_LIST.add(new EmojiBean("[emodog16]", R.mipmap.emodog16));
        EMOJI_LIST.add(new EmojiBean("[emodog17]", R.mipmap.emodog17));
        EMOJI_LIST.add(new EmojiBean("[emodog18]", R.mipmap.emodog18));
        EMOJI_LIST.add(new EmojiBean("[emodog19]", R.mipmap.emodog19));
        EMOJI_LIST.add(new EmojiBean("[emodog20]", R.mipmap.emodog20));
        EMOJI_LIST.add(new EmojiBean("[emodog21]", R.mipmap.emodog21));

        // Streams and Collectors exist from API 24. Below that the map is left as it was, empty at
        // start, so no codes are turned into images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On a duplicate code the first resource is kept, instead of toMap throwing.
            EMOJI_MAP = EMOJI_LIST.stream().collect(Collectors.toMap(EmojiBean::getCode, EmojiBean::getIcon, (existingValue, newValue) -> existingValue));
        }
    }

    /**
     * 主动创建一份默认表情
     */
    public List<EmojiBean> initEmojiList() {
        // Refills the same list as the constructor but leaves EMOJI_MAP untouched, so it cannot by
        // itself make codes recognisable.
        EMOJI_LIST.clear();
        EMOJI_LIST.add(new EmojiBean("[emodog01]", R.mipmap.emodog01));
        EMOJI_LIST.add(new EmojiBean("[emodog02]", R.mipmap.emodog02));
        EMOJI_LIST.add(new EmojiBean("[emodog03]", R.mipmap.emodog03));
        EMOJI_LIST.add(new EmojiBean("[emodog04]", R.mipmap.emodog04));
        EMOJI_LIST.add(new EmojiBean("[emodog05]", R.mipmap.emodog05));
        EMOJI_LIST.add(new EmojiBean("[emodog06]", R.mipmap.emodog06));
        EMOJI_LIST.add(new EmojiBean("[emodog07]", R.mipmap.emodog07));
        EMOJI_LIST.add(new EmojiBean("[emodog08]", R.mipmap.emodog08));
        EMOJI_LIST.add(new EmojiBean("[emodog09]", R.mipmap.emodog09));
        EMOJI_LIST.add(new EmojiBean("[emodog10]", R.mipmap.emodog10));
        EMOJI_LIST.add(new EmojiBean("[emodog11]", R.mipmap.emodog11));
        EMOJI_LIST.add(new EmojiBean("[emodog12]", R.mipmap.emodog12));
        EMOJI_LIST.add(new EmojiBean("[emodog13]", R.mipmap.emodog13));
        EMOJI_LIST.add(new EmojiBean("[emodog14]", R.mipmap.emodog14));
        EMOJI_LIST.add(new EmojiBean("[emodog15]", R.mipmap.emodog15));
        EMOJI_LIST.add(new EmojiBean("[emodog16]", R.mipmap.emodog16));
        EMOJI_LIST.add(new EmojiBean("[emodog17]", R.mipmap.emodog17));
        EMOJI_LIST.add(new EmojiBean("[emodog18]", R.mipmap.emodog18));
        EMOJI_LIST.add(new EmojiBean("[emodog19]", R.mipmap.emodog19));
        EMOJI_LIST.add(new EmojiBean("[emodog20]", R.mipmap.emodog20));
        EMOJI_LIST.add(new EmojiBean("[emodog21]", R.mipmap.emodog21));
        return EMOJI_LIST;
    }

    /**
     * Returns the shared list itself, so callers see the static state and can change it.
     */
    public static List<EmojiBean> getEmoticonList() {
        return EMOJI_LIST;
    }

    public static Map<String, Integer> getEmoticonMap() {
        return EMOJI_MAP;
    }
}
