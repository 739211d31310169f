/*
 * Runs a questionnaire screen whose content depends on the "QUESTION_TAG" string extra it was
 * started with. For "QUESTION_EATING" it keeps the two-button start frame visible and gives each
 * button a listener built from this activity, both frames and the list view. For "QUESTION_BEAUTY"
 * it skips that frame and binds a fixed list of HealthQuestion objects through a QuestionAdapter,
 * keeping it in the public questionAdapter field. Both branches then hand the finish button to
 * InChatExamSubmitClickListener. Back presses use a two-step exit: the backPressArmed flag is
 * cleared on the first press and re-armed by a runnable posted six seconds later.
 */
package com.galvanix.tabaye.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.health.questionnaire.HealthQuestion;
import app.ui.listeners.ExamStartListener;
import app.ui.listeners.InChatExamSubmitClickListener;
import app.ui.listeners.EnableInputRunnable;
import app.ui.listeners.InChatExamStartListener;
import app.nutrition.adapter.QuestionAdapter;

import java.util.ArrayList;

/**
 * Both fields are public, so objects that are given this activity, such as the listeners and the
 * delayed runnable below, can reach them directly.
 */
public class InChatExamActivity extends AppCompatActivity {

    /**
     * This override never calls super, so the default back handling never runs. The activity
     * closes only through the finish() call at the end, once the exit warning has been disarmed.
     */
    @Override
    public void onBackPressed() {
        // The first press while armed only shows the two warning toasts and returns. The second
        // press takes the exit path below. For example, press, then press again two seconds later:
        // the second press exits.
        if(backPressArmed) {
            Toast.makeText(this, "قبل از شروع مشاوره باید به سوالات پاسخ دهید", Toast.LENGTH_SHORT).show();
            Toast.makeText(this, "برای خروج یک بار دیگر دکمه خروج را بزنید", Toast.LENGTH_SHORT).show();
            // Clearing the flag lets the next press fall through to the exit path until the posted
            // runnable gets its chance to run.
            backPressArmed = false;
            // re-arm the exit warning after a delay
            findViewById(android.R.id.content).postDelayed(new EnableInputRunnable(this), 6000L);
            // Without this return the first press would fall through and finish the activity right
            // away.
            return;
        }
        // The caller gets result code 2 with the boolean extra "is back pressed" set to true. Code
        // that launched this activity for a result can tell a back-out apart by this pair.
        Intent data = new Intent();
        data.putExtra("is back pressed",true);
        setResult(2,data);
        finish();
    }

    /**
     * Starting at true means the very first back press only warns and never exits.
     */
    public boolean backPressArmed = true;
    /**
     * This class assigns the field only in the QUESTION_BEAUTY branch of onCreate. After the
     * QUESTION_EATING branch it is still null when onCreate returns.
     */
    public QuestionAdapter questionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_questions);

        // All six views come from activity_nutrition_questions. Each lookup assumes that layout
        // contains the id, because the results are used without null checks.
        LinearLayout startFrame = findViewById(R.id.nutrition_questions_sex_layout);
        Button woman = findViewById(R.id.nutrition_questions_woman);
        Button man = findViewById(R.id.nutrition_questions_man);
        LinearLayout listFrame = findViewById(R.id.nutrition_questions_list_layout);
        ListView listView = findViewById(R.id.nutrition_questions_list_view);
        Button finishButton = findViewById(R.id.nutrition_questions_finish_btn);

        // By default the start frame shows and the list is hidden. Only the QUESTION_BEAUTY branch
        // reverses this before the user sees the screen.
        startFrame.setVisibility(View.VISIBLE);
        listFrame.setVisibility(View.GONE);

        // If the extra is missing, questionTag is null and the String switch throws NullPointerException.
        // Any other unknown value reaches the default branch and throws. Either way the activity
        // fails in onCreate.
        String questionTag = getIntent().getStringExtra("QUESTION_TAG");
        // Matching uses String.equals, so the tag must match a case label exactly, including case.
        switch (questionTag) {
            case "QUESTION_EATING":
                // The two buttons get different listener classes, built with the same arguments.
                // No adapter is created in this branch, so filling the list view is left to those
                // listeners.
                woman.setOnClickListener(new InChatExamStartListener(this, startFrame, listFrame, listView));
                man.setOnClickListener(new ExamStartListener(this, startFrame, listFrame, listView));
                break;
            case "QUESTION_BEAUTY":
                // This branch goes straight to the list, and the two start buttons get no click
                // listeners.
                startFrame.setVisibility(View.GONE);
                listFrame.setVisibility(View.VISIBLE);

                // The order of the adds is the order handed to QuestionAdapter.
                ArrayList<HealthQuestion> questions = new ArrayList<>();
                // Each HealthQuestion takes a title, a second string, two flags and an options
                // array. In this list the first flag is true only for the three entries after this
                // one. The second flag is true exactly when the options array is empty or the
                // second string is non-empty.
                questions.add(new HealthQuestion("نام و نام خانوادگی شما", "", false, true, new String[0]));
                questions.add(new HealthQuestion("قد", "", true, true, new String[0]));
                questions.add(new HealthQuestion("وزن", "", true, true, new String[0]));
                questions.add(new HealthQuestion("سن", "", true, true, new String[0]));
                questions.add(new HealthQuestion("تلفن همراه شما", "", false, true, new String[0]));
                questions.add(new HealthQuestion("وضعیت تاهل", "", false, false, new String[]{"متاهل", "مجرد"}));
                questions.add(new HealthQuestion("ساکن چه شهری هستید؟", "", false, true, new String[0]));
                questions.add(new HealthQuestion("مشکل اصلی شما چیست؟", "بیماری دارید یا صرفا جهت تشخیص مزاج و دریافت دستورات تغذیه ای مناسب مزاجتان ویزیت می شوید؟", false, true, new String[0]));
                questions.add(new HealthQuestion("تا کنون برای رفع مشکلتان چه اقداماتی در طب سنتی یا طب مدرن انجام دادید؟", "آزمایش سوناگرافی عکسبرداری و...", false, true, new String[0]));

                // The question numbers are part of each title string and are not computed.
                // Inserting or removing a question means renumbering every later title by hand.
                questions.add(new HealthQuestion("۱. آیا سابقه بیماری دیابت دارید؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۲. آیا سابقه بیماری تیروئید دارید؟", "", false, false, new String[]{"خیر", "بله"}));
                // This is one of the entries that combines an options array with a non-empty
                // second string. For these entries the second flag is true even though options
                // exist, which matches the rule noted above.
                questions.add(new HealthQuestion("۳. آیا سابقه عمل جراحی دارید؟", "چه عمل هایی داشته اید؟", false, true, new String[]{"خیر", "بله"}));
                // The option arrays differ in length and order. Some list "no" first and others
                // last, so any code reading answers by index has to follow each entry's own array.
                questions.add(new HealthQuestion("۴. آیا سابقه فشار خون دارید؟", "", false, false, new String[]{"بله فشار خون بالا", "بله افت فشار", "خیر"}));
                questions.add(new HealthQuestion("۵. آیا سابقه چربی خون دارید؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۶. آیا تا کنون شوک عصبی جدی به شما وارد شده است؟", "", false, false, new String[]{"خیر", "بله"}));

                questions.add(new HealthQuestion("۷. آیا احساس عطش می‌کنید؟", "", false, false, new String[]{"بله اکثر مواقع", "بله گاهی اوقات", "خیر"}));
                questions.add(new HealthQuestion("۸. آیا از ناحیه دهان آبریزش دارید؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۹. آیا معده‌تان درد می‌کند؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۱۰. آیا احساس سوزش در معده می‌کنید؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۱۱. آیا مشکل برگشت اسید معده (رفلاکس) دارید؟", "", false, false, new String[]{"بله اکثر مواقع", "بله گاهی اوقات", "خیر"}));
                questions.add(new HealthQuestion("۱۲. آیا نفخ دارید و شکمتان صدا می‌دهد؟", "", false, false, new String[]{"بله اکثر مواقع", "بله گاهی اوقات", "خیر"}));
                questions.add(new HealthQuestion("۱۳. یبوست دارید؟ (اگر روزی یک بار دفع مدفوع نرم را دارید و احساس تخلیه کامل می‌کنید گزینه خیر را بزنید)", "", false, false, new String[]{"بله اکثر مواقع", "بله گاهی اوقات", "خیر"}));
                questions.add(new HealthQuestion("۱۴. با خوردن مواد سرد مثل ماست و گوجه و خیار مشکلی دارید؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۱۵. با خوردن مواد گرم مثل ادویه‌ها زنجبیل دارچین مشکلی دارید؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۱۶. آیا کبد چرب دارید؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۱۷. آیا مشکل بواسیر دارید؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۱۸. آیا سابقه سنگ کیسه صفرا دارید؟", "", false, false, new String[]{"خیر", "بله"}));

                questions.add(new HealthQuestion("۱۹. آیا سردرد دارید؟", "سردردتان با چه چیزی تشدید میشود", false, true, new String[]{"بله اکثر مواقع", "بله گاهی اوقات", "خیر"}));
                questions.add(new HealthQuestion("۲۰. آیا احساس سنگینی در سر می‌کنید؟", "", false, false, new String[]{"بله اکثر مواقع", "بله گاهی اوقات", "خیر"}));
                questions.add(new HealthQuestion("۲۱. آیا احساس سرگیجه دارید؟", "", false, false, new String[]{"بله اکثر مواقع", "بله گاهی اوقات", "خیر"}));
                questions.add(new HealthQuestion("۲۲. آیا احساس می‌کنید پشت حلق‌تان خلط غلیظی وجود دارد؟", "", false, false, new String[]{"بله اکثر مواقع", "بله گاهی اوقات", "خیر"}));
                questions.add(new HealthQuestion("۲۳. آیا به چیز خاصی آلرژی دارید؟", "به چه چیزی حساسیت دارید؟", false, true, new String[]{"خیر", "بله"}));

                questions.add(new HealthQuestion("۲۴. آیا مشکل دیر خواب رفتن دارید و برای خوابیدن با خود کلنجار می‌روید؟", "", false, false, new String[]{"بله اکثر مواقع", "بله گاهی اوقات", "خیر"}));
                questions.add(new HealthQuestion("۲۵. آیا در خواب کابوس می‌بینید؟", "", false, false, new String[]{"بله اکثر مواقع", "بله گاهی اوقات", "خیر"}));
                questions.add(new HealthQuestion("۲۶. اضطراب و استرس دارید؟", "", false, false, new String[]{"بله اکثر مواقع", "بله گاهی اوقات", "خیر"}));
                questions.add(new HealthQuestion("۲۷. آیا احساس افسردگی می‌کنید؟", "", false, false, new String[]{"بله اکثر مواقع", "بله گاهی اوقات", "خیر"}));
                questions.add(new HealthQuestion("۲۸. آیا فردی وسواسی هستید؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۲۹. آیا فکر و خیال منفی زیاد به ذهن شما می‌آید؟", "", false, false, new String[]{"بله اکثر مواقع", "بله گاهی اوقات", "خیر"}));

                questions.add(new HealthQuestion("۳۰. آیا تپش قلب دارید؟", "", false, false, new String[]{"بله اکثر مواقع", "بله گاهی اوقات", "خیر"}));
                questions.add(new HealthQuestion("۳۱. آیا مشکل ریوی دارید؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۳۲. آیا تنگی نفس دارید؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۳۳. آیا سرفه می‌کنید؟ (غیر از زمانی‌که سرما خورده اید)", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۳۴. احساس درد در ناحیه گردن می‌کنید؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۳۵. احساس درد در ناحیه کمر می‌کنید؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۳۶. آیا در ناحیه مفاصل احساس درد می‌کنید؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۳۷. آیا مفاصل شما ورم کرده است؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۳۸. مشکل کلیوی دارید؟ (سنگ کلیه، عفونت مکرر ادراری، کیست و ...)", "چه مشکلی دارید؟", false, true, new String[]{"خیر", "بله"}));

                questions.add(new HealthQuestion("۳۹. آیا در دفع ادرار مشکل دارید؟", "", false, false, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۴۰. در پوستتان بیماری یا مشکل خاصی ندارید؟ (خشکی، کهیر و ...)", "چه مشکلی دارید", false, true, new String[]{"خیر", "بله"}));
                questions.add(new HealthQuestion("۴۱. آیا ریزش مو دارید؟", "", false, false, new String[]{"خیر", "بله"}));

                // The paired questions from here on each ask about the present and about age
                // eighteen with identical option arrays. Their option arrays must stay in step if
                // either one is edited.
                questions.add(new HealthQuestion("۴۲. در حال حاضر بدنتان غالبا گرم است یا سرد؟", "", false, false, new String[]{"غالبا گرم", "معمولی", "غالبا سرد"}));
                questions.add(new HealthQuestion("۴۳. در سن ۱۸ سالگی بدنتان غالبا گرم بود یا سرد؟", "", false, false, new String[]{"غالبا گرم", "معمولی", "غالبا سرد"}));
                questions.add(new HealthQuestion("۴۴. در حال حاضر هوای گرم را بیشتر دوست دارید یا هوای خنک؟", "", false, false, new String[]{"هوای گرم", "هوای سرد", "هوای معتدل"}));
                questions.add(new HealthQuestion("۴۵. در سن ۱۸ سالگی هوای گرم را بیشتر دوست داشتید یا هوای خنک؟", "", false, false, new String[]{"هوای گرم", "هوای سرد", "هوای معتدل"}));
                questions.add(new HealthQuestion("۴۶. در حال حاضر هوای بارانی و مرطوب را بیشتر دوست دارید یا هوای آفتابی و خشک؟", "", false, false, new String[]{"هوای بارانی و مرطوب", "هوای آفتابی و خشک", "هوای معتدل"}));
                questions.add(new HealthQuestion("۴۷. در سن ۱۸ سالگی هوای بارانی و مرطوب را بیشتر دوست داشتید یا هوای آفتابی و خشک؟", "", false, false, new String[]{"هوای بارانی و مرطوب", "هوای آفتابی و خشک", "هوای معتدل"}));

                questions.add(new HealthQuestion("۴۸. در حال حاضر کارهایتان را سریع و تند انجام می‌دهید یا کند؟", "", false, false, new String[]{"سریع و تند", "آرام و کند", "معمولی"}));
                questions.add(new HealthQuestion("۴۹. در سن ۱۸ سالگی کارهایتان را سریع و تند انجام می‌دادید یا کند؟", "", false, false, new String[]{"سریع و تند", "آرام و کند", "معمولی"}));
                questions.add(new HealthQuestion("۵۰. رنگ پوست بدنتان چگونه است؟", "", false, false, new String[]{"سفید", "گندمی", "تیره"}));
                questions.add(new HealthQuestion("۵۱. هیکل بزرگی دارید یا ظریف؟", "", false, false, new String[]{"بزرگ", "ظریف", "معمولی"}));
                questions.add(new HealthQuestion("۵۲. آدم استرسی هستید؟", "", false, false, new String[]{"بله", "خیر"}));
                questions.add(new HealthQuestion("۵۳. زود عصبانی می‌شوید؟", "", false, false, new String[]{"بله", "خیر"}));
                questions.add(new HealthQuestion("۵۴. تند صحبت می‌کنید یا آرام؟", "", false, false, new String[]{"تند", "آرام", "معمولی"}));
                questions.add(new HealthQuestion("۵۵. موهای نازکی دارید یا ضخیم؟", "", false, false, new String[]{"نازک", "ضخیم"}));
                questions.add(new HealthQuestion("۵۶. موهاتان مجعد است یا صاف؟", "", false, false, new String[]{"مجعد", "صاف"}));
                // This is the only entry with four options. Every other entry has zero, two or
                // three.
                questions.add(new HealthQuestion("۵۷. رنگ طبیعی موهایتان چگونه است؟", "", false, false, new String[]{"مشکی", "سفید", "قهوه‌ای", "بلوند"}));
                questions.add(new HealthQuestion("۵۸. چقدر عرق می‌کنید؟", "", false, false, new String[]{"زیاد", "کم", "معمولی"}));
                questions.add(new HealthQuestion("۵۹. عرق شما بی بو است یا بوی تند دارد؟", "", false, false, new String[]{"بی بو", "بوی تند"}));
                questions.add(new HealthQuestion("۶۰. آیا دچار گرفتگی ساق پا شدید؟", "", false, false, new String[]{"بله", "خیر"}));
                questions.add(new HealthQuestion("۶۱. آیا برای حفظ سلامتی پوست و موی خود کاری انجام می‌دهید؟", "", false, false, new String[]{"بله", "خیر"}));
                // The last entry has no number in its title and an empty options array, like the
                // unnumbered personal-detail entries at the top.
                questions.add(new HealthQuestion("روزانه چه کارهایی انجام می‌دهید؟", "", false, true, new String[0]));

                // The adapter is built with this activity and the complete list, then stored in
                // the public field before it is attached to the list view.
                questionAdapter = new QuestionAdapter(this, questions);
                listView.setAdapter(questionAdapter);
                break;
            default:
                throw new RuntimeException("unSupport tag");
        }

        // This line runs after either branch, so the finish button is wired the same way for both
        // tags. In the QUESTION_EATING case questionAdapter is still null at this point.
        finishButton.setOnClickListener(new InChatExamSubmitClickListener(this));
    }
}
