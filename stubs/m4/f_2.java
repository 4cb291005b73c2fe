/*
 * A small working replacement for the colour-picker popup that these names stand for, whose
 * library no registry here serves: a dialog with red, green and blue sliders set from the initial
 * colour and, where asked, an alpha slider, a brightness slider, a swatch of the colour and its
 * value as text. Ok hands the colour to the observer; cancel closes the dialog.
 */
package m4;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class f_2
{
	private static final String[] CHANNELS = {"alpha", "red", "green", "blue"};
	private static final int[] TINTS = {0xFF757575, 0xFFE53935, 0xFF43A047, 0xFF1E88E5};

	private final d_2 builder;
	private final SeekBar[] sliders = new SeekBar[4];
	private SeekBar brightness;
	private View swatch;
	private TextView value;

	private f_2(d_2 builder)
	{
		this.builder = builder;
	}

	// Channel i (alpha, red, green, blue) of the initial colour.
	private int initial(int i)
	{
		return (builder.color >>> (24 - 8 * i)) & 0xFF;
	}

	// The colour that the sliders make; a channel with no slider keeps the initial colour's value.
	private int color()
	{
		int color = 0;
		for (int i = 0; i < 4; i++)
		{
			int channel = sliders[i] != null ? sliders[i].getProgress() : initial(i);
			if (i > 0 && brightness != null) channel = channel * brightness.getProgress() / 255;
			color |= channel << (24 - 8 * i);
		}
		return color;
	}

	private SeekBar addSlider(LinearLayout layout, String name, int tint, int progress,
							  SeekBar.OnSeekBarChangeListener listener)
	{
		SeekBar slider = new SeekBar(layout.getContext());
		slider.setMax(255);
		slider.setProgress(progress);
		slider.setContentDescription(name);
		slider.setProgressTintList(ColorStateList.valueOf(tint));
		slider.setOnSeekBarChangeListener(listener);
		layout.addView(slider);
		return slider;
	}

	public void g(final e_2 observer)
	{
		Context context = builder.context;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		if (builder.swatch)
		{
			swatch = new View(context);
			layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT,
					(int)(48 * context.getResources().getDisplayMetrics().density));
		}
		if (builder.valueText)
		{
			value = new TextView(context);
			layout.addView(value);
		}
		SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				int color = color();
				if (swatch != null) swatch.setBackgroundColor(color);
				if (value != null) value.setText(String.format("#%08X", color));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}
		};
		for (int i = builder.alpha ? 0 : 1; i < 4; i++)
		{
			sliders[i] = addSlider(layout, CHANNELS[i], TINTS[i], initial(i), listener);
		}
		if (builder.brightness)
		{
			brightness = addSlider(layout, "brightness", 0xFF212121, 255, listener);
		}
		listener.onProgressChanged(null, 0, false);
		new AlertDialog.Builder(context)
				.setView(layout)
				.setPositiveButton(builder.okTitle, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						observer.b(color());
					}
				})
				.setNegativeButton(builder.cancelTitle, null)
				.show();
	}

	public static abstract class e_2
	{
		public abstract void b(int color);
	}

	public static class d_2
	{
		private final Context context;
		private int color;
		private boolean brightness;
		private boolean alpha;
		private String okTitle;
		private String cancelTitle;
		private boolean swatch;
		private boolean valueText;

		public d_2(Context context)
		{
			this.context = context;
		}

		public d_2 n(int color)
		{
			this.color = color;
			return this;
		}

		public d_2 l(boolean brightness)
		{
			this.brightness = brightness;
			return this;
		}

		public d_2 m(boolean alpha)
		{
			this.alpha = alpha;
			return this;
		}

		public d_2 o(String okTitle)
		{
			this.okTitle = okTitle;
			return this;
		}

		public d_2 k(String cancelTitle)
		{
			this.cancelTitle = cancelTitle;
			return this;
		}

		public d_2 p(boolean swatch)
		{
			this.swatch = swatch;
			return this;
		}

		public d_2 q(boolean valueText)
		{
			this.valueText = valueText;
			return this;
		}

		public f_2 j()
		{
			return new f_2(this);
		}
	}
}
