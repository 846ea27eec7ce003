/*
 * Supplies EmojiCompat metadata by handing the load to a TaskRunnable on a one-thread background
 * executor, and also derives layout values from the Context it keeps. The Context comes from the
 * two-argument constructor or from create, and both getActionBarSize and getScreenSizeClass read
 * resources from it, so it must be set before they run.
 */
package app.emoji;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.emoji2.text.ConcurrencyHelpers;
import androidx.emoji2.text.EmojiCompat;

import app.styleable.ActionBarAttributes;
import app.task.TaskRunnable;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiMetadataLoader implements EmojiCompat.MetadataRepoLoader
{

    public Context context;

    public EmojiMetadataLoader(Context context, int mode)
    {
        // Mode 1 keeps the application Context, which outlives any Activity passed in; any other
        // mode keeps the given Context as is.
        switch (mode)
        {
            case 1:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context;
                return;
        }
    }





    public EmojiMetadataLoader()
    {
    }



    public static EmojiMetadataLoader create(Context context)
    {
        EmojiMetadataLoader loader = new EmojiMetadataLoader();
        loader.context = context;

        return loader;
    }

    public int getActionBarSize()
    {
        int ok = 0;

        int[] stub = ActionBarAttributes.ATTRS;
        Context context = this.context;
        // No AttributeSet is passed, so the values come only from the theme and the given default
        // style attribute.
        TypedArray attrs = context.obtainStyledAttributes(null, stub, 2130968581, 0);

        // Index 13 falls back to 0 when the attribute is unset.
        ok = attrs.getLayoutDimension(13, ok);

        Resources resources = context.getResources();
        // The cap applies only when the boolean resource is false; when it is true the themed
        // value is returned unchanged.
        if (!context.getResources().getBoolean(2131034112)) {
            ok = Math.min(ok, resources.getDimensionPixelSize(2131165193));
        }
        attrs.recycle();
        return ok;
    }

    // Buckets the current screen into size classes 2 to 5
    public int getScreenSizeClass()
    {
        // Example: a 411x731 dp phone passes the outer test and every inner test, giving 3; at 320
        // dp wide it gives 2; a 550 dp smallest width gives 4; any smallest width over 600 gives
        // 5.
        Configuration configuration = context.getResources().getConfiguration();

        int widthDp = configuration.screenWidthDp;
        int heightDp = configuration.screenHeightDp;

        if(configuration.smallestScreenWidthDp <= 600 && widthDp <= 600 && (widthDp <= 960 || heightDp <= 720) && (widthDp <= 720 || heightDp <= 960)) {
            return (widthDp < 500 && (widthDp <= 640 || heightDp <= 480) && (widthDp <= 480 || heightDp <= 640)) ? (widthDp >= 360 ? 3 : 2) : 4;
        } else {
            return 5;
        }

    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {

        ConcurrencyHelpers.BackgroundPriorityThreadFactory threadFactory = new ConcurrencyHelpers.BackgroundPriorityThreadFactory("EmojiCompatInitializer");

        // With zero core threads, a maximum of one and an unbounded queue, tasks run on at most
        // one thread, which exits after 15 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);

        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new TaskRunnable(this, callback, threadPoolExecutor, 6));
    }
}
