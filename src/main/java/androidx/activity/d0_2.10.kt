package androidx.activity

import android.content.res.Configuration
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import androidx.lifecycle.q_2
import app.feedbackdetail.observer.BaseActivity
import app.util.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.mia.R
import interceptor.ReflectTarget
import java.lang.reflect.Field
import java.nio.ByteBuffer

class d0_2(newConfig: Configuration) {

    companion object {
        @JvmField
        val a = q_2(4, "REMOVED_TASK")
        @JvmField
        val c = intArrayOf(R.attr.fab_plusIconColor)
        @JvmField
        val e = intArrayOf(
            R.attr.fab_addButtonColorNormal,
            R.attr.fab_addButtonColorPressed,
            R.attr.fab_addButtonPlusIconColor,
            R.attr.fab_addButtonSize,
            R.attr.fab_addButtonStrokeVisible,
            R.attr.fab_expandDirection,
            R.attr.fab_labelStyle,
            R.attr.fab_labelsPosition
        )
        @JvmField
        val f = q_2(4, "NO_DECISION")
        @JvmField
        val k = intArrayOf()
        @JvmField
        val l = longArrayOf()
        @JvmField
        val n = intArrayOf(
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            com.google.firebase.R.attr.alpha,
            R.attr.lStar
        )
        @JvmField
        val q = intArrayOf(
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
        )
        @JvmField
        val r = intArrayOf(android.R.attr.color, android.R.attr.offset)

        @JvmStatic
        fun k(a: ByteArray, aOffset: Int, bOffset: Int, b: ByteArray, byteCount: Int): Boolean {
            var index = 0
            while (index < byteCount) {
                if (a[index + aOffset] != b[index + bOffset])
                    return false
                index += 1
            }
            return true
        }

        @JvmStatic
        fun k0(field: Field, reflectTarget: ReflectTarget?, obj: Any?) {
            try {
                field.set(reflectTarget, obj)
            } catch (ignored: IllegalAccessException) {
            }

        }

        /**
         * Searches the first size entries, which must be sorted ascending. Returns a matching
         * index, or the inverted insertion point when the value is absent. For [2, 5, 9] and 6, lo
         * ends at 2 and the result is -3. A size of 0 returns -1, and with duplicates any matching
         * index may come back.
         */
        @JvmStatic
        fun l(size: Int, value: Int, array: IntArray): Int {
            var hi = size - 1
            var lo = 0
            while (lo <= hi) {
                // Using ushr on the sum keeps the midpoint right even when lo + hi overflows Int.
                val mid = lo + hi ushr 1
                val midVal = array[mid]
                when {
                    midVal < value -> lo = mid + 1
                    midVal > value -> hi = mid - 1
                    else -> return mid
                }
            }
            return lo.inv()
        }

        // Returns 1 when i == j, else 0, without branching.
        @JvmStatic
        fun l0(i: Int, j: Int): Int {
            val d = i xor j
            // The shift distance on an Int is taken mod 32, so 63 acts as 31 and keeps only the
            // sign bit. That bit is set only when d is 0. d.inv() is negative for d >= 0, d - 1 is
            // negative for d <= 0, and Int.MIN_VALUE - 1 wraps to positive.
            return d.inv() and d - 1 ushr 63
        }

        /**
         * Same contract as l, for longs. Reaching the middle branch means midVal equals value.
         */
        @JvmStatic
        fun m(arr: LongArray, size: Int, value: Long): Int {
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                val mid = hi + lo ushr 1
                val midVal = arr[mid]
                if (midVal < value) {
                    lo = mid + 1
                } else if (midVal <= value) {
                    return mid
                } else {
                    hi = mid - 1
                }
            }
            return lo.inv()
        }

        // Returns 1 when i > j, else 0, without branching.
        @JvmStatic
        fun m0(i: Int, j: Int): Int {
            // Subtracting as Long keeps the difference from overflowing for any pair of Ints, so
            // the sign bit is exact.
            return (j.toLong() - i.toLong() ushr 63).toInt()
        }

        @JvmStatic
        fun n(context: BaseActivity, src: Bitmap): Bitmap {
            // Works on a 60% copy, so 1000x500 becomes 600x300, and the returned bitmap keeps that
            // smaller size.
            val scaledDST = Bitmap.createScaledBitmap(src, Math.round(src.width * 0.6f).toInt(), Math.round(src.height * 0.6f).toInt(), false)
            // The output bitmap is a copy of the scaled one so both allocations have the same
            // dimensions.
            val blurredBitmap = Bitmap.createBitmap(scaledDST)
            val rs = RenderScript.create(context)
            val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val tmpIn = Allocation.createFromBitmap(rs, scaledDST)
            val tmpOut = Allocation.createFromBitmap(rs, blurredBitmap)
            // ScriptIntrinsicBlur accepts radii in (0, 25].
            theIntrinsic.setRadius(15f)
            theIntrinsic.setInput(tmpIn)
            theIntrinsic.forEach(tmpOut)
            tmpOut.copyTo(blurredBitmap)
            return blurredBitmap
        }

        // Returns 1 when i < j, else 0, without branching.
        @JvmStatic
        fun n0(i: Int, j: Int): Int {
            return (i.toLong() - j.toLong() ushr 63).toInt()
        }

        @JvmStatic
        fun o(obj: androidx.lifecycle.m?, sb: StringBuilder) {
            if (obj == null) {
                sb.append("null")
            } else {
                var name = obj.javaClass.simpleName
                // Anonymous classes have an empty simpleName, so the part of the class name after
                // the last dot is used instead.
                if (name.isEmpty()) {
                    name = obj.javaClass.name
                    val i = name.lastIndexOf('.')
                    val beginIndex = if (i > 0) i + 1 else 0
                    name = name.substring(beginIndex)
                }
                sb.append(name)
                sb.append('{')
                // Nothing is appended after the hash here.
                sb.append(Integer.toHexString(System.identityHashCode(obj)))
            }
        }

        @JvmStatic
        fun o0(activityId: Int, caputreType: String?, feedbackType: String?) {
            val database = TalvaTecApp.database
            // Each type is written only when it is non-empty. With both null or empty, nothing is
            // written.
            if (feedbackType != null && feedbackType.isNotEmpty()) {
                val stringBuilder = "update Activity set FeedbackChartType=? where ActivityId=" + activityId
                Log.i("Query updateChartype", stringBuilder)
                database!!.execSQL(stringBuilder, arrayOf<Any?>(feedbackType))
            }
            if (caputreType != null && caputreType.isNotEmpty()) {
                val stringBuilder = "update Activity set CaptureChartType=? where ActivityId=" + activityId
                Log.i("Query updateChartype", stringBuilder)
                database!!.execSQL(stringBuilder, arrayOf<Any?>(caputreType))
            }
        }

        @JvmStatic
        fun p(lStar: Float, result: FloatArray) {
            // Splits lStar at 0.5: 0.25 gives [0.5, 0], 0.75 gives [0, 0.5], and 0.5 gives [0, 0].
            // result needs at least two slots.
            if (lStar <= 0.5f) {
                result[0] = 1.0f - lStar * 2.0f
                result[1] = 0.0f
            } else {
                result[0] = 0.0f
                result[1] = lStar * 2.0f - 1.0f
            }
        }

        @JvmStatic
        fun p0(activityId: Int, questionsLastUpdatedDate: String?) {
            val database = TalvaTecApp.database
            val stringBuilder = "update Activity set QuestionsLastUpdatedDate=? where ActivityId=" + activityId
            database!!.execSQL(stringBuilder, arrayOf<Any?>(questionsLastUpdatedDate))
        }

        @JvmStatic
        fun q(size: Long, offset: Long, byteCount: Long) {
            // (offset or byteCount) is negative if either one is negative. size - offset <
            // byteCount tests the end without computing offset + byteCount, which could overflow.
            // Example: size 10, offset 4, byteCount 7 fails because 6 < 7.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount)
            }
        }

        /**
         * Writes value as signed 2.30 fixed point, big-endian. Example: 1.0 gives 0x40000000,
         * bytes 40 00 00 00. toInt truncates toward zero and clamps out-of-range values to the Int
         * limits.
         */
        @JvmStatic
        fun q0(buffer: ByteBuffer, value: Double) {
            val r = (value * 1073741824.0).toInt()
            buffer.put((r.and(-0x1000000).shr(24)).toByte())
            buffer.put((r.and(0x00FF0000).shr(16)).toByte())
            buffer.put((r.and(0x0000FF00).shr(8)).toByte())
            buffer.put(r.and(0x000000FF).toByte())
        }

        @JvmStatic
        fun r(activityId: Int, reportId: Int, id: Int) {
            val database = TalvaTecApp.database
            // A zero id means no filter on that column.
            if (activityId != 0 && reportId == 0) {
                val stringBuilder = "delete from OfflineStatusSync where ActivityId=$activityId and Id=$id"
                if (database != null) {
                    database.execSQL(stringBuilder)
                }
            } else if (activityId != 0 && reportId != 0) {
                val stringBuilder = "delete from OfflineStatusSync where ActivityId=$activityId and ReportId=$reportId and Id=$id"
                if (database != null) {
                    database.execSQL(stringBuilder)
                }
            } else if (activityId == 0 && reportId != 0) {
                val stringBuilder = "delete from OfflineStatusSync where ReportId=$reportId and Id=$id"
                if (database != null) {
                    database.execSQL(stringBuilder)
                }
            } else {
                // With both ids zero the whole table is cleared and id is ignored.
                try {
                    database?.execSQL("delete from OfflineStatusSync")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        }

        /**
         * Signed 16.16 fixed point, big-endian: 1.5 gives 0x00018000.
         */
        @JvmStatic
        fun r0(buffer: ByteBuffer, value: Double) {
            val r = (value * 65536.0).toInt()
            buffer.put((r.and(-0x1000000).shr(24)).toByte())
            buffer.put((r.and(0x00FF0000).shr(16)).toByte())
            buffer.put((r.and(0x0000FF00).shr(8)).toByte())
            buffer.put(r.and(0x000000FF).toByte())
        }

        @JvmStatic
        fun s(formTypeId: Int) {
            val database = TalvaTecApp.database
            val stringBuilder = "delete from FormQuestion where SeenclientId=" + 0 + " and FormTypeId=" + formTypeId
            database!!.execSQL(stringBuilder)
        }

        /**
         * 8.8 fixed point in two bytes. toShort keeps only the low 16 bits, so 1.5 gives 384,
         * bytes 01 80.
         */
        @JvmStatic
        fun s0(buffer: ByteBuffer, value: Double) {
            val r = (value * 256.0).toInt().toShort()
            buffer.put((r.toInt().and(0xFF00).shr(8)).toByte())
            buffer.put(r.toInt().and(0x00FF).toByte())
        }

        @JvmStatic
        fun t(activityId: Int) {
            val database = TalvaTecApp.database
            // Rows whose EstablishmentId still appears in OfflineCapture are kept.
            val stringBuilder = "delete from Establishment where ActivityId=$activityId and EstablishmentId NOT IN (select EstablishmentId from OfflineCapture)"
            database?.execSQL(stringBuilder)
            Log.i("Query", stringBuilder)
        }

        @JvmStatic
        fun t0(short: Int, buffer: ByteBuffer) {
            val s = short.and(0xFFFF)
            buffer.put(s.shr(8).and(0xFF).toByte())
            buffer.put(s.and(0xFF).toByte())
        }

        @JvmStatic
        fun u(seenClientId: Int, formTypeId: Int, questionId: Int) {
            val dbQuery = "" + questionId
            // The existence check looks at QuestionId alone, across all SeenclientId and
            // FormTypeId values.
            if (AppUtils.isRecordExists("FormQuestion", "QuestionId", dbQuery)) {
                val database = TalvaTecApp.database
                val stringBuilder = "delete from FormQuestion where SeenclientId=$seenClientId and FormTypeId=$formTypeId and QuestionId=$questionId"
                database!!.execSQL(stringBuilder)
            }
        }

        /**
         * Writes the low 24 bits big-endian, so 0x123456 gives 12 34 56. Higher bits are dropped.
         */
        @JvmStatic
        fun u0(i: Int, buffer: ByteBuffer) {
            val value = i.and(0xFFFFFF)
            t0(value.shr(8), buffer)
            buffer.put(value.and(0xFF).toByte())
        }

        // Maps 0..63 to the URL-safe Base64 alphabet without branching.
        @JvmStatic
        fun v(i: Int): Byte {
            val inUpper = n0(i, 26)
            val inLower = m0(i, 25) and n0(i, 52)
            val inDigit = m0(i, 51) and n0(i, 62)
            val isDash = l0(i, 62)
            val isUnderscore = l0(i, 63)
            val upperChar = 0 xor (i + 0 + 65)
            val lowerChar = 0 xor (i - 26 + 97)
            val digitChar = 0 xor (i - 52 + 48)
            // Each range flag minus 1 gives a mask of 0 when set and -1 when clear. x xor (x and
            // mask) is then x or 0, so exactly one part survives. Example: i = 27 leaves only
            // lowerPart = 98, 'b'. Inputs outside 0..63 give no defined character.
            val digitPart = digitChar xor ((0 xor digitChar) and inDigit - 1)
            val upperPart = 0 xor ((inUpper - 1 and (0 xor upperChar)) xor upperChar)
            val lowerPart = 0 xor (inLower - 1 and (0 xor lowerChar) xor lowerChar)
            val dashMask = isDash - 1
            val dashChar = 0 xor 45
            val underscoreMask = isUnderscore - 1
            val underscoreChar = 0 xor 95
            return (digitPart or upperPart or lowerPart or (dashMask and dashChar xor dashChar) or (underscoreMask and underscoreChar xor underscoreChar)).toByte()
        }

        @JvmStatic
        fun v0(value: Int, buffer: ByteBuffer) {
            buffer.put((value and 0xFF).toByte())
        }

        @JvmStatic
        fun w(t: Float, startColor: Int, endColor: Int): Int {
            // Equal colors are returned unchanged, skipping the float round trip.
            if (startColor == endColor) {
                return startColor
            }
            // Alpha is interpolated directly; only the color channels pass through a and c.
            val startA = (startColor shr 24 and 0xFF) / 255.0f
            val startR = a((startColor shr 16 and 0xFF) / 255.0f)
            val startG = a((startColor shr 8 and 0xFF) / 255.0f)
            val startB = a((startColor and 0xFF) / 255.0f)
            val endA = (endColor shr 24 and 0xFF) / 255.0f
            val endR = a((endColor shr 16 and 0xFF) / 255.0f)
            val endG = a((endColor shr 8 and 0xFF) / 255.0f)
            val endB = a((endColor and 0xFF) / 255.0f)
            val mappedA = c0_2.a(endA, startA, t, startA)
            val mappedR = c0_2.a(endR, startR, t, startR)
            val mappedG = c0_2.a(endG, startG, t, startG)
            val mappedB = c0_2.a(endB, startB, t, startB)
            val outR = c(mappedR) * 255.0f
            val outG = c(mappedG) * 255.0f
            val outB = c(mappedB) * 255.0f
            return (Math.round(mappedA * 255.0f) shl 24) or (Math.round(outR) shl 16) or (Math.round(outG) shl 8) or Math.round(outB)
        }

        /**
         * Signed bytes -128..-65 are 0x80..0xBF, the UTF-8 continuation range, and only those
         * return false.
         */
        @JvmStatic
        fun w0(b: Byte): Boolean = b > -65

        @JvmStatic
        fun x(activityId: Int): String? {
            // Stays "" when no row matches or a SQLiteException is caught. A NULL column yields
            // null.
            var returnValue: String? = ""
            val database = TalvaTecApp.database
            val stringBuilder = "Select * from Activity where ActivityId=$activityId"
            Log.i("Query", stringBuilder)
            val cursor = database!!.rawQuery(stringBuilder, null)
            // use closes the cursor on every path.
            cursor?.use {
                try {
                    if (it.moveToFirst()) {
                        returnValue = it.getString(it.getColumnIndexOrThrow("ActionLastUpdateDate"))
                    }
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                }

            }
            return returnValue
        }

        @JvmStatic
        fun y(activityId: Int): String {
            var returnValue = ""
            val database = TalvaTecApp.database
            val stringBuilder = "Select * from Activity where ActivityId=$activityId limit 1"
            Log.i("Query", stringBuilder)
            val cursor = database!!.rawQuery(stringBuilder, null)
            cursor?.use {
                try {
                    if (it.moveToFirst()) {
                        returnValue = it.getString(it.getColumnIndexOrThrow("ActivityName"))
                    }
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                }

            }
            return returnValue
        }

        @JvmStatic
        fun z(activityId: Int): String {
            var returnValue = ""
            val database = TalvaTecApp.database
            val stringBuilder = "Select * from Activity where ActivityId=$activityId limit 1"
            val cursor = database?.rawQuery(stringBuilder, null)
            cursor?.use {
                try {
                    if (it.moveToFirst()) {
                        returnValue = it.getString(it.getColumnIndexOrThrow("ActivityType"))
                    }
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                }

            }
            return returnValue
        }
    }

}
