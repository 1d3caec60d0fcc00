/*
 * Top-level helpers that style Android views from model objects: status colours and smiley icons
 * for list rows, margins, fonts, widths and orientation for question layouts, read markers for
 * notifications, and image or styled option buttons for checkbox and radio answers. Each function
 * reads a model or flag and writes view properties directly, and keeps no state between calls.
 * Several branches leave some properties untouched, so a view bound again keeps earlier values
 * there. The two option functions also start an asynchronous Glide load. Its callback later sets
 * the button's top drawable, so the final image appears after the function has returned.
 */
package com.talvatec.data

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.util.AppConstants
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talvatec.mia.R

/**
 * The checks run in a fixed order and the first match wins, so isDisable beats any answer status,
 * and a submitted or draft status beats the transfer and action flags. For example, a disabled
 * item with a submitted answer gets the red box, and an item both transferred and actioned gets
 * the blue box. Only an item matching none of the four checks gets grey.
 */
fun setInOutFormMoreButtonBackGround(imageView: AppCompatImageView, modelDetails: ModelMobiList) {
    if (modelDetails.isDisable) {
        imageView.setBackgroundColor(
            ResourcesCompat.getColor(
                imageView.context.resources,
                R.color.color_inoutmorebg_redbox, null
            )
        )
    } else if (modelDetails.answerStatus == AppConstants.ANSWER_STATUS_SUBMITTED ||
        modelDetails.answerStatus == AppConstants.ANSWER_STATUS_DRAFT
    ) {
        imageView.setBackgroundColor(
            ResourcesCompat.getColor(
                imageView.context.resources,
                R.color.color_inoutmorebg_greenbox, null
            )
        )
    } else if (modelDetails.isTransferred) {
        imageView.setBackgroundColor(
            ResourcesCompat.getColor(
                imageView.context.resources,
                R.color.color_inoutmorebg_bluebox, null
            )
        )
    } else if (modelDetails.isActioned) {
        imageView.setBackgroundColor(
            ResourcesCompat.getColor(
                imageView.context.resources,
                R.color.color_inoutmorebg_yellowbox, null
            )
        )
    } else {
        imageView.setBackgroundColor(
            ResourcesCompat.getColor(
                imageView.context.resources,
                R.color.color_inoutmorebg_greybox, null
            )
        )
    }

}

/**
 * Only the good and bad smiley types have their own icon and colour. Any other value, including an
 * unknown one, gets the neutral icon with the no-comments background.
 */
fun smileyImage(imageView: AppCompatImageView, model: ModelMobiList) {
    if (model.smileType == AppConstants.SMILEY_TYPE_GOOD) {
        imageView.setImageResource(R.drawable.happy)
        imageView.setBackgroundColor(
            ResourcesCompat.getColor(
                imageView.context.resources,
                R.color.smily_good, null
            )
        )

    } else if (model.smileType == AppConstants.SMILEY_TYPE_BAD) {
        imageView.setBackgroundColor(
            ResourcesCompat.getColor(
                imageView.context.resources,
                R.color.smily_bed, null
            )
        )
        imageView.setImageResource(R.drawable.unhappy)

    } else {
        imageView.setBackgroundColor(
            ResourcesCompat.getColor(
                imageView.context.resources,
                R.color.smily_nocomments, null
            )
        )
        imageView.setImageResource(R.drawable.neutral)
    }
}

/**
 * When the condition fails, the existing margins stay as they are. When it holds, setMargins
 * replaces all four margins, so left, top and right become 0 and only the bottom takes
 * model.margin. The cast throws if the layout has no params or its params are not margin params.
 */
fun setBottomMargin(layout: FrameLayout, model: QuestionModel) {
    if (model.isDefaultDisplay && model.isQuestionHide != 1) {
        val params = layout.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, model.margin)
        layout.layoutParams = params
    }
}


/**
 * Later checks overwrite earlier ones. With both bold and italic set, three typefaces are loaded
 * from assets in turn and the bold-italic one is kept. With neither flag set, the view keeps
 * whatever typeface it already had.
 */
fun setFontStyle(mTextView: AppCompatTextView, model: QuestionModel) {

    if (model.isTitleBold) {
        mTextView.typeface = Typeface.createFromAsset(
            mTextView.context.assets,
            mTextView.context.getString(R.string.font_seg_uib)
        )

    }
    if (model.isTitleItalic) {
        mTextView.typeface = Typeface.createFromAsset(
            mTextView.context.assets,
            mTextView.context.getString(R.string.font_seg_uii)
        )

    }
    if (model.isTitleItalic && model.isTitleBold) {
        mTextView.typeface = Typeface.createFromAsset(
            mTextView.context.assets,
            mTextView.context.getString(R.string.font_seg_uisbi)
        )

    }
    if (model.isTitleUnderline) {
        // Assigning paintFlags replaces every other paint flag the view had with the underline
        // flag alone. When isTitleUnderline is false, nothing is changed, so an underline set by
        // an earlier call stays.
        mTextView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }
    // A null or empty colour falls back to the dark grey resource.
    if (model.titleTextColor.isNullOrEmpty()) {
        mTextView.setTextColor(
            ContextCompat.getColor(
                mTextView.context,
                R.color.color_text_dark_gray
            )
        )
    } else {
        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a known colour name and
        // throws on anything else. In that case the stack trace is printed and the view keeps its
        // previous text colour.
        try {
            mTextView.setTextColor(Color.parseColor(model.titleTextColor))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
    // The textSize setter treats the value as scaled pixels (sp), so a fontSize of 14 gives 14sp.
    mTextView.textSize = model.fontSize.toFloat()

}

// Horizontal layouts wrap their content; vertical ones fill the parent width.
fun setLayoutWidth(view: View, model: QuestionModel) {

    // Date questions always wrap and image questions always fill. Any question type not listed
    // here leaves the width as it was.
    when {
        model.questionTypeId == AppConstants.QUESTION_TYPE_TEXT -> {
            // For text, dropdown, radio and checkbox, only the horizontal value wraps, and every
            // other display type fills the parent width.
            if (model.optionsDisplayType == AppConstants.OPTIONS_DISPLAY_HORIZONTAL) {
                val params = view.layoutParams
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = params
            } else {
                val params = view.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = params
            }
        }
        model.questionTypeId == AppConstants.QUESTION_TYPE_DATE -> {
            val params = view.layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            view.layoutParams = params
        }
        model.questionTypeId == AppConstants.QUESTION_TYPE_DROPDOWN -> {
            if (model.optionsDisplayType == AppConstants.OPTIONS_DISPLAY_HORIZONTAL) {
                val params = view.layoutParams
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = params
            } else {
                val params = view.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = params
            }
        }
        model.questionTypeId == AppConstants.QUESTION_TYPE_RADIO -> {
            if (model.optionsDisplayType == AppConstants.OPTIONS_DISPLAY_HORIZONTAL) {
                val params = view.layoutParams
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = params
            } else {
                val params = view.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = params
            }
        }
        model.questionTypeId == AppConstants.QUESTION_TYPE_CHECKBOX -> {
            if (model.optionsDisplayType == AppConstants.OPTIONS_DISPLAY_HORIZONTAL) {
                val params = view.layoutParams
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = params
            } else {
                val params = view.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = params
            }
        }
        model.questionTypeId == AppConstants.QUESTION_TYPE_IMAGE -> {
            val params = view.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = params
        }
        model.questionTypeId == AppConstants.QUESTION_TYPE_SWITCH -> {
            // Switch and rating test for vertical instead, so every display type other than
            // vertical wraps. An unknown display type therefore fills for a radio question but
            // wraps for a switch question.
            if (model.optionsDisplayType == AppConstants.OPTIONS_DISPLAY_VERTICAL) {
                val params = view.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = params
            } else {
                val params = view.layoutParams
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = params
            }
        }
        model.questionTypeId == AppConstants.QUESTION_TYPE_RATING -> {
            if (model.optionsDisplayType == AppConstants.OPTIONS_DISPLAY_VERTICAL) {
                val params = view.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = params
            } else {
                val params = view.layoutParams
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = params
            }
        }
    }


}

fun setRadioOrientation(radioGroup: RadioGroup, orientation: String) {
    // The comparison ignores case, so "horizontal" in any casing matches. Any other string,
    // including an empty one, gives a vertical group.
    if (orientation.equals(AppConstants.OPTIONS_DISPLAY_HORIZONTAL, true)) {
        radioGroup.orientation = RadioGroup.HORIZONTAL

    } else {
        radioGroup.orientation = RadioGroup.VERTICAL

    }
}

fun setReadUnReadIcon(imageView: AppCompatImageView, isRead: Boolean) {

    // An unread item shows the unread icon. A read item hides it with GONE, so it takes no layout
    // space.
    if (!isRead) {
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(R.drawable.ic_unread_notification)
    } else {
        imageView.visibility = View.GONE
    }
}

fun setNotificationFlag(imageView: AppCompatImageView, isRead: Boolean) {

    // This is the reverse of the unread icon: the grey flag shows only for read items.
    if (isRead) {
        imageView.setImageResource(R.drawable.gray_flag)
        imageView.visibility = View.VISIBLE
    } else {
        imageView.visibility = View.GONE
    }
}

fun setTextReadTypeFace(v: AppCompatTextView, isRead: Boolean) {

    if (!isRead) {
        // Passing a null typeface with a style makes TextView use the default family in that
        // style, so this replaces any custom font set earlier with the default bold or normal
        // face.
        v.setTypeface(null, Typeface.BOLD)
    } else {
        v.setTypeface(null, Typeface.NORMAL)
    }
}


fun setOptionImageCheckbox(
    mCheckBox: AppCompatCheckBox,
    model: QuestionOptionsModel,
    controlStyle: String
) {



    if (model.isChecked) {
    }

    // A non-empty image path switches the checkbox to image mode: the option value goes into the
    // hint, and the name becomes the text centred under the image.
    val path= model.optionImagePath
    if (!path.isNullOrEmpty()) {
        mCheckBox.hint = model.optionValue
        mCheckBox.text = model.optionName
        mCheckBox.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // The selected look comes from the view's current checked state, not from model.isChecked,
        // so the checked state must be set before this call. A checked option is drawn at full
        // opacity and scale 1.2 with 12sp text, which appears about 14.4sp after scaling. An
        // unchecked option is drawn at half opacity, scale 1 and 16sp.
        if (mCheckBox.isChecked) {
            mCheckBox.alpha = 1.0f
            mCheckBox.scaleX = 1.2f
            mCheckBox.scaleY = 1.2f
            mCheckBox.textSize = 12f
            mCheckBox.setPadding(15,0,25,30)
        } else {
            mCheckBox.setPadding(0,0,0,0)
            mCheckBox.alpha = 0.5f
            mCheckBox.scaleX = 1f
            mCheckBox.scaleY = 1f
            mCheckBox.textSize = 16f
        }
        // Removing the background and the button drawable leaves only the text and the top
        // drawable that the image load sets.
        mCheckBox.background = null
        mCheckBox.buttonDrawable = null

        // Glide.with ties the request to the lifecycle of the view's context. The builder's
        // placeholder and error both use the no-image drawable.
        var requestBuilder = Glide
            .with(mCheckBox.context)
            .asBitmap()
            .load(model.optionImagePath)
            .placeholder(R.drawable.noimageact)
            .error(R.drawable.noimageact)
        // CustomTarget built with no size asks for the original image size. onResourceReady then
        // scales the bitmap to 100 by 100 pixels without filtering and sets it as the top
        // drawable. onLoadCleared puts the no-image drawable back once Glide releases the bitmap.
        requestBuilder.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                val newbitmap = Bitmap.createScaledBitmap(resource, 100, 100, false);
                mCheckBox.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    BitmapDrawable(mCheckBox.context.resources, newbitmap),
                    null,
                    null
                )

            }

            override fun onLoadCleared(placeholder: Drawable?) {
                mCheckBox.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(
                        mCheckBox.context,
                        R.drawable.noimageact
                    ),
                    null, null
                )
            }
        })
    } else {
        // With no image, the advance style swaps in its own checkbox drawable, sets a minimum
        // width of 140 pixels and padding of 5 pixels, and uses a transparent white background.
        if (controlStyle == AppConstants.CONTROL_STYLE_ADVANCE) {
            mCheckBox.minWidth = 140
            mCheckBox.buttonDrawable = null
            var displayMetrics = DisplayMetrics()
            mCheckBox.setPadding(5, 5, 5, 5)
            mCheckBox.buttonDrawable = ContextCompat.getDrawable(
                mCheckBox.context,
                R.drawable.ct_5_checkbox_advance
            )
            mCheckBox.background = ContextCompat.getDrawable(
                mCheckBox.context,
                R.color.transperent_white
            )

        } else {
            // Every other control style keeps the default checkbox and only tints it with the
            // colour state list.
            mCheckBox.buttonTintList = ContextCompat.getColorStateList(
                mCheckBox.context,
                R.color.submit_butt_color
            )
        }
    }
}

fun setOptionImage(
    mRadioButton: AppCompatRadioButton,
    model: QuestionOptionsModel,
    controlStyle: String
) {
    if (model.isChecked) {
    }

    val path= model.optionImagePath
    // This follows the same image mode as the checkbox helper. The differences are that the
    // horizontal padding of 20 is set for both states, and that the placeholder is shown at once
    // when there is no network.
    if (!path.isNullOrEmpty()) {

        mRadioButton.hint = model.optionValue
        mRadioButton.text = model.optionName
        mRadioButton.textAlignment = View.TEXT_ALIGNMENT_CENTER
        mRadioButton.setPadding(20,0,20,0)
        // As with the checkbox, the selected look reads the radio button's own checked state,
        // which must already be set. Checked gives full opacity, scale 1.2 and 12sp text, and
        // unchecked gives half opacity, scale 1 and 16sp.
        if (mRadioButton.isChecked) {
            mRadioButton.alpha = 1.0f
            mRadioButton.scaleX = 1.2f
            mRadioButton.scaleY = 1.2f
            mRadioButton.textSize = 12f
        } else {
            mRadioButton.alpha = 0.5f
            mRadioButton.scaleX = 1f
            mRadioButton.scaleY = 1f
            mRadioButton.textSize = 16f
        }
        mRadioButton.background = null
        mRadioButton.buttonDrawable = null


        // Show the placeholder right away when offline
        if(!AppUtils.isNetworkAvailable(mRadioButton.context)){
            mRadioButton.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(
                    mRadioButton.context,
                    R.drawable.noimageact
                ), null, null
            )
        }

        var requestBuilder = Glide
            .with(mRadioButton.context)
            .asBitmap()
            .load(model.optionImagePath)
            .placeholder(R.drawable.noimageact)
            .error(R.drawable.noimageact)

        // Here too, the image is loaded at its original size and scaled to 100 by 100 pixels for
        // the top drawable. When Glide clears the load, the top drawable reverts to the no-image
        // drawable.
        requestBuilder.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                val newbitmap = Bitmap.createScaledBitmap(resource, 100, 100, false);
                mRadioButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    BitmapDrawable(mRadioButton.context.resources, newbitmap),
                    null, null
                )
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                mRadioButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(
                        mRadioButton.context,
                        R.drawable.noimageact
                    ), null, null
                )
            }
        })
    } else {
        // With no image, the advance style uses its single-radio drawable, a minimum width of 140
        // pixels and a transparent white background. Other styles keep the default button, tinted.
        if (controlStyle == AppConstants.CONTROL_STYLE_ADVANCE) {
            mRadioButton.minWidth = 140
            mRadioButton.buttonDrawable = null
            mRadioButton.buttonDrawable = ContextCompat.getDrawable(
                mRadioButton.context,
                R.drawable.ct_6_single_radio_advance
            )
            mRadioButton.background = ContextCompat.getDrawable(
                mRadioButton.context,
                R.color.transperent_white
            )

        } else {
            mRadioButton.buttonTintList = ContextCompat.getColorStateList(
                mRadioButton.context,
                R.color.submit_butt_color
            )
        }
    }
}

/**
 * The type is matched ignoring case against three values. Any other type leaves the image the view
 * already had.
 */
fun setNotiImageResource(imageView: AppCompatImageView, type: String) {
    if (type.equals("In", true)) {
        imageView.setImageResource(R.drawable.ic_in_green)
    } else if (type.equals("Out", true)) {
        imageView.setImageResource(R.drawable.ic_out_red)
    } else if (type.equals("chat", true)) {
        imageView.setImageResource(R.drawable.action)
    }
}
