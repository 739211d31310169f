/*
 * Builds the fixed intake questionnaire as a list of mutable question records, each holding prompt
 * text, an optional hint, a flag and a choice list, plus slots for the user's answer and note.
 * buildQuestions creates new instances on every call, so answers written into one returned list
 * never appear in another. List order is set by the add calls: nine unnumbered intake items come
 * first, then items numbered 1 to 63, giving 72 entries. hasOptions lets callers tell choice
 * questions from free-text ones by whether any option strings were passed.
 */
package app.health.questionnaire;

import java.util.ArrayList;
import java.util.List;

/**
 * One question plus the user's response; all fields are public and mutable, so whoever holds the
 * list fills in answer and note directly.
 */
public class HealthQuestion {
    /**
     * Starts as null, so an unanswered question can be told apart from one answered with an empty
     * string.
     */
    public String answer = null;
    /**
     * Also null until set; kept separate from answer so a choice and extra free text can be stored
     * together.
     */
    public String note = null;
    public String question;
    public String hint;
    /**
     * Stored exactly as passed; nothing in this class reads it. Every option entry built with true
     * here also has a non-empty hint, while every entry built with false has an empty hint.
     */
    public boolean numeric;
    /**
     * Never null when built through the varargs constructor; with no option arguments Java passes
     * an empty array, which hasOptions reports as false.
     */
    public String[] options;

    /**
     * Copies the arguments into the fields without validation; the options array is the caller's
     * varargs array, so for the calls below it is a fresh array owned by this instance.
     */
    public HealthQuestion(String question, String hint, boolean unit, boolean numeric, String... options) {
        this.question = question;
        this.hint = hint;
        this.numeric = numeric;
        this.options = options;
    }

    /**
     * Each call returns a new ArrayList of new objects, so callers may mutate answers freely
     * without sharing state. Numbered item n sits at index 8 + n; for example item 1 is at index 9
     * and item 63 at index 71.
     */
    public static List<HealthQuestion> buildQuestions() {
        List<HealthQuestion> result = new ArrayList<>();

        // The first five entries pass no options, so hasOptions is false and they take free-text
        // input.
        result.add(new HealthQuestion("نام و نام خانوادگی شما", "", false, true));
        result.add(new HealthQuestion("قد", "", true, true));
        result.add(new HealthQuestion("وزن", "", true, true));
        result.add(new HealthQuestion("سن", "", true, true));
        result.add(new HealthQuestion("تلفن همراه شما", "", false, true));

        // The first entry with options, so hasOptions is true here; the numbered block starts
        // after the two free-text items that follow this one.
        result.add(new HealthQuestion("وضعیت تاهل", "", false, false, "متاهل", "مجرد"));
        result.add(new HealthQuestion("ساکن چه شهری هستید؟", "", false, true));

        // These two unnumbered items end the intake block; both carry a hint and take free text.
        result.add(new HealthQuestion("مشکل اصلی شما چیست؟", "بیماری دارید یا صرفا جهت تشخیص مزاج و دریافت دستورات تغذیه ای مناسب مزاجتان ویزیت می شوید؟", false, true));
        result.add(new HealthQuestion("تا کنون برای رفع مشکلتان چه اقداماتی در طب سنتی یا طب مدرن انجام دادید؟", "آزمایش سونوگرافی عکسبرداری و...", false, true));

        // From here each prompt begins with its own number, so the list position, not a separate
        // field, keeps the numbering in sequence.
        result.add(new HealthQuestion("۱. آیا سابقه بیماری دیابت دارید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۲. آیا سابقه بیماری تیروئید دارید؟", "", false, false, "خیر", "بله"));
        // Combines a choice list with a true flag and a hint; the same pattern recurs at items 22,
        // 26, 41 and 43.
        result.add(new HealthQuestion("۳. آیا سابقه عمل جراحی دارید؟", "چه عمل هایی داشته اید؟", false, true, "خیر", "بله"));
        result.add(new HealthQuestion("۴. آیا سابقه فشار خون دارید؟", "", false, false, "بله فشار خون بالا", "بله افت فشار", "خیر"));
        result.add(new HealthQuestion("۵. آیا سابقه چربی خون دارید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۶. آیا تا کنون شوک عصبی جدی به شما وارد شده است؟", "", false, false, "خیر", "بله"));
        // The same option string sits first in some entries (as in item 1) and last in others like
        // this one, so an option's index does not mean the same choice across questions.
        result.add(new HealthQuestion("۷. آیا احساس عطش می‌کنید؟", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۸. آیا دهان شما طعم ناخوشایندی دارد؟", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۹. آیا دهان شما بوی نامطبوعی دارد؟", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۱۰. آیا از ناحیه دهان آبریزش دارید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۱۱. آیا احساس تهوع دارید؟", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۱۲. آیا معده‌تان درد می‌کند؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۱۳. آیا احساس سوزش در معده می‌کنید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۱۴. آیا مشکل برگشت اسید معده (رفلاکس) دارید؟", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۱۵. آیا نفخ دارید و شکمتان صدا می‌دهد؟", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۱۶. یبوست دارید؟ (اگر روزی یک بار دفع مدفوع نرم را دارید و احساس تخلیه کامل می‌کنید گزینه خیر را بزنید)", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۱۷. با خوردن مواد سرد مثل ماست و گوجه و خیار مشکلی دارید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۱۸. با خوردن مواد گرم مثل ادویه‌ها زنجبیل دارچین مشکلی دارید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۱۹. آیا کبد چرب دارید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۲۰. آیا مشکل بواسیر دارید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۲۱. آیا سابقه سنگ کیسه صفرا دارید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۲۲. آیا سردرد دارید؟", "سردردتان با چه چیزی تشدید میشود", false, true, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۲۳. آیا احساس سنگینی در سر می‌کنید؟", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۲۴. آیا احساس سرگیجه دارید؟", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۲۵. آیا احساس می‌کنید پشت حلق‌تان خلط غلیظی وجود دارد؟", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۲۶. آیا به چیز خاصی آلرژی دارید؟", "به چه چیزی حساسیت دارید؟", false, true, "خیر", "بله"));
        result.add(new HealthQuestion("۲۷. آیا مشکل دیر خواب رفتن دارید و برای خوابیدن با خود کلنجار می‌روید؟", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۲۸. آیا در خواب کابوس می‌بینید؟", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۲۹. اضطراب و استرس دارید؟", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۳۰. آیا احساس افسردگی می‌کنید؟", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۳۱. آیا فردی وسواسی هستید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۳۲. آیا فکر و خیال منفی زیاد به ذهن شما می‌آید؟", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۳۳. آیا تپش قلب دارید؟", "", false, false, "بله اکثر مواقع", "بله گاهی اوقات", "خیر"));
        result.add(new HealthQuestion("۳۴. آیا مشکل ریوی دارید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۳۵. آیا تنگی نفس دارید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۳۶. آیا سرفه می‌کنید؟ (غیر از زمانی‌که سرما خورده اید)", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۳۷. احساس درد در ناحیه گردن می‌کنید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۳۸. احساس درد در ناحیه کمر می‌کنید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۳۹. آیا در ناحیه مفاصل احساس درد می‌کنید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۴۰. آیا مفاصل شما ورم کرده است؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۴۱. مشکل کلیوی دارید؟ (سنگ کلیه، عفونت مکرر ادراری، کیست و ...)", "چه مشکلی دارید؟", false, true, "خیر", "بله"));
        result.add(new HealthQuestion("۴۲. آیا در دفع ادرار مشکل دارید؟", "", false, false, "خیر", "بله"));
        result.add(new HealthQuestion("۴۳. در پوستتان بیماری یا مشکل خاصی ندارید؟ (خشکی، کهیر و ...)", "چه مشکلی دارید", false, true, "خیر", "بله"));
        result.add(new HealthQuestion("۴۴. آیا ریزش مو دارید؟", "", false, false, "خیر", "بله"));
        // Items 45 to 52 come in pairs that share one option list, so each answer in a pair can be
        // compared with the other by text.
        result.add(new HealthQuestion("۴۵. در حال حاضر بدنتان غالبا گرم است یا سرد؟", "", false, false, "غالبا گرم", "معمولی", "غالبا سرد"));
        result.add(new HealthQuestion("۴۶. در سن ۱۸ سالگی بدنتان غالبا گرم بود یا سرد؟", "", false, false, "غالبا گرم", "معمولی", "غالبا سرد"));
        result.add(new HealthQuestion("۴۷. در حال حاضر هوای گرم را بیشتر دوست دارید یا هوای خنک؟", "", false, false, "هوای گرم", "هوای سرد", "هوای معتدل"));
        result.add(new HealthQuestion("۴۸. در سن ۱۸ سالگی هوای گرم را بیشتر دوست داشتید یا هوای خنک؟", "", false, false, "هوای گرم", "هوای سرد", "هوای معتدل"));
        // The constructor call spans two lines; the hint is still an empty string and the flag is
        // false.
        result.add(new HealthQuestion("۴۹. در حال حاضر هوای بارانی و مرطوب را بیشتر دوست دارید یا هوای آفتابی و خشک؟",
                "", false, false, "هوای بارانی و مرطوب", "هوای آفتابی و خشک", "هوای معتدل"));
        result.add(new HealthQuestion("۵۰. در سن ۱۸ سالگی هوای بارانی و مرطوب را بیشتر دوست داشتید یا هوای آفتابی و خشک؟",
                "", false, false, "هوای بارانی و مرطوب", "هوای آفتابی و خشک", "هوای معتدل"));
        result.add(new HealthQuestion("۵۱. در حال حاضر کارهایتان را سریع و تند انجام می‌دهید یا کند؟", "", false, false, "سریع و تند", "آرام و کند", "معمولی"));
        result.add(new HealthQuestion("۵۲. در سن ۱۸ سالگی کارهایتان را سریع و تند انجام می‌دادید یا کند؟", "", false, false, "سریع و تند", "آرام و کند", "معمولی"));

        result.add(new HealthQuestion("۵۳. رنگ پوست بدنتان چگونه است؟", "", false, false, "سفید", "گندمی", "تیره"));
        result.add(new HealthQuestion("۵۴. هیکل بزرگی دارید یا ظریف؟", "", false, false, "بزرگ", "ظریف", "معمولی"));
        result.add(new HealthQuestion("۵۵. آدم استرسی هستید؟", "", false, false, "بله", "خیر"));
        result.add(new HealthQuestion("۵۶. زود عصبانی می‌شوید؟", "", false, false, "بله", "خیر"));
        result.add(new HealthQuestion("۵۷. تند صحبت می‌کنید یا آرام؟", "", false, false, "تند", "آرام", "معمولی"));
        result.add(new HealthQuestion("۵۸. موهای نازکی دارید یا ضخیم؟", "", false, false, "نازک", "ضخیم"));
        result.add(new HealthQuestion("۵۹. موهاتان مجعد است یا صاف؟", "", false, false, "مجعد", "صاف"));
        // The only entry with four options; every other choice entry has two or three.
        result.add(new HealthQuestion("۶۰. رنگ طبیعی موهایتان چگونه است؟", "", false, false, "مشکی", "سفید", "قهوه‌ای", "بلوند"));
        result.add(new HealthQuestion("۶۱. چقدر عرق می‌کنید؟", "", false, false, "زیاد", "کم", "معمولی"));
        result.add(new HealthQuestion("۶۲. عرق شما بی بو است یا بوی تند دارد؟", "", false, false, "بی بو", "بوی تند"));
        result.add(new HealthQuestion("۶۳. آیا دچار گرفتگی ساق پا شدید؟", "", false, false, "بله", "خیر"));

        // The list is mutable, so callers can add, drop or reorder entries, which shifts the index
        // offsets given above.
        return result;
    }

    /**
     * Depends on options being non-null; an explicit (String[]) null passed to the constructor
     * would make the length check throw a NullPointerException.
     */
    public boolean hasOptions() {
        return options.length != 0;
    }
}
