/*
 * A polynomial whose coefficients are elements of a zxing GenericGF field. Coefficients run from
 * the highest degree down, and the constructor strips leading zeros so that only the zero
 * polynomial {0} starts with 0, which isZero relies on. Addition is XOR, and products use
 * fieldMultiply, which rebuilds the field's multiplication from its size and primitive. Each
 * polynomial-returning operation gives back this, its argument or a new instance, and a
 * constructor array with no leading zeros is kept as is rather than copied.
 */
package app.reedsolomon;

import com.google.zxing.common.reedsolomon.GenericGF;

public final class Polynomial {
    /**
     * Index 0 is the highest-degree term and getCoefficient(n) reads from the end, so for {5,3}
     * (5x + 3), getCoefficient(0) is 3.
     */
    public final int[] coefficients;
    public final GenericGF field;

    public Polynomial(final GenericGF field, final int[] array2) {
        if (array2.length != 0) {
            this.field = field;
            final int length = array2.length;
            // For {0,0,5,3}, i stops at 2 and {5,3} is copied. For {0,0} no entry is nonzero, so
            // the result is the zero polynomial {0}.
            if (length > 1 && array2[0] == 0) {
                // drop leading zero coefficients
                int i = 1;
                while (i < length) {
                    if (array2[i] != 0) {
                        break;
                    }
                    ++i;
                }
                if (i == length) {
                    this.coefficients = new int[]{0};
                }
                else {
                    System.arraycopy(array2, i, this.coefficients = new int[length - i], 0, this.coefficients.length);
                }
                return;
            }
            this.coefficients = array2;
            return;
        }
        throw new IllegalArgumentException();
    }

    public final Polynomial add(final Polynomial obj) {
        if (this.field.equals(obj.field)) {
            if (this.isZero()) {
                return obj;
            }
            if (obj.isZero()) {
                return this;
            }
            int[] coefficients = this.coefficients;
            int[] coefficients2 = obj.coefficients;
            int[] coefficients3 = coefficients;
            if (coefficients.length <= coefficients2.length) {
                coefficients3 = coefficients2;
                coefficients2 = coefficients;
            }
            final int[] array = new int[coefficients3.length];
            // n counts the top coefficients that only the longer polynomial has; these copy
            // straight across. For {1,2,3} + {4,5}, n is 1, giving {1, 2^4, 3^5} = {1,6,6}. If
            // equal-length leading terms cancel, the constructor trims the zeros.
            final int n = coefficients3.length - coefficients2.length;
            System.arraycopy(coefficients3, 0, array, 0, n);
            for (int i = n; i < coefficients3.length; ++i) {
                array[i] = addOrSubtract(coefficients2[i - n], coefficients3[i]);
            }
            return new Polynomial(this.field, array);
        }
        throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }

    public final int evaluateAt(int i) {
        if (i == 0) {
            return this.getCoefficient(0);
        }
        final int length = this.coefficients.length;
        int n = 0;
        // Every power of 1 is 1, so the value is the XOR of all coefficients.
        if (i == 1) {
            for (int length2 = this.coefficients.length, j = 0; j < length2; ++j) {
                n = addOrSubtract(n, this.coefficients[j]);
            }
            return n;
        }
        // Horner's rule from the top term: for {1,2,3} at x this computes ((1·x)+2)·x+3.
        int coefficients = this.coefficients[0];
        for (int k = 1; k < length; ++k) {
            coefficients = addOrSubtract(fieldMultiply(i, coefficients), this.coefficients[k]);
        }
        return coefficients;
    }

    public final int getCoefficient(final int n) {
        return this.coefficients[this.coefficients.length - 1 - n];
    }

    public final boolean isZero() {
        // This works only because the constructor keeps a nonzero leading coefficient in every
        // other polynomial.
        return this.coefficients[0] == 0;
    }

    public final Polynomial multiply(int i) {
        if (i == 0) {
            return new Polynomial(this.field, new int[]{0});
        }
        if (i == 1) {
            // Returns this rather than a copy, so the caller shares the same coefficient array.
            return this;
        }
        final int length = this.coefficients.length;
        final int[] array = new int[length];
        for (int j = 0; j < length; ++j) {
            array[j] = fieldMultiply(this.coefficients[j], i);
        }
        return new Polynomial(this.field, array);
    }

    public final Polynomial multiply(Polynomial anobj) {
        if (this.field.equals(anobj.field)) {
            if (!this.isZero() && !anobj.isZero()) {
                int[] acoefficients2 = this.coefficients;
                final int length = acoefficients2.length;
                int[] acoefficients3 = anobj.coefficients;
                final int length2 = acoefficients3.length;
                // Degrees add, so lengths m and n need m+n-1 slots. Each pair of terms adds its
                // product into dest[i+j], so {1,1}·{1,1} gives {1, 1^1, 1} = {1,0,1}.
                final int[] dest = new int[length + length2 - 1];
                for (int i = 0; i < length; ++i) {
                    final int acoefficient = acoefficients2[i];
                    for (int j = 0; j < length2; ++j) {
                        dest[i + j] = addOrSubtract(dest[j + i], fieldMultiply(acoefficient, acoefficients3[j]));
                    }
                }
                return new Polynomial(this.field, dest);
            }
            return new Polynomial(this.field, new int[]{0});
        }
        throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }

    public final Polynomial multiplyByMonomial(int degree, int n) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (n == 0) {
            return new Polynomial(this.field, new int[]{0});
        }
        final int length = this.coefficients.length;
        // The extra degree slots stay zero at the low-order end, so {3,1} with degree 2 becomes
        // {3·n, 1·n, 0, 0} using field products, that is (3x + 1)·n·x².
        final int[] array = new int[degree + length];
        for (int i = 0; i < length; ++i) {
            array[i] = fieldMultiply(this.coefficients[i], n);
        }
        return new Polynomial(this.field, array);
    }

    @Override
    public final String toString() {
        if (this.isZero()) {
            return "0";
        }
        final StringBuilder sb = new StringBuilder((this.coefficients.length - 1) * 8);
        // Walks degrees from highest to lowest and skips zero terms. Coefficients print as powers
        // of the generator a, with 1 printed as "1", and a coefficient of 1 is left out except on
        // the constant term, so {1,2,1} prints "x^2 + ax + 1".
        for (int length = this.coefficients.length; --length >= 0; ) {
            int coefficient = this.getCoefficient(length);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (length == this.coefficients.length - 1) {
                        sb.append("-");
                    }
                    else {
                        sb.append(" - ");
                    }
                    coefficient = -coefficient;
                }
                else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                if (length == 0 || coefficient != 1) {
                    final int n2 = fieldLog(coefficient);
                    if (n2 == 0) {
                        sb.append('1');
                    }
                    else if (n2 == 1) {
                        sb.append('a');
                    }
                    else {
                        sb.append("a^");
                        sb.append(n2);
                    }
                }
                if (length == 0) {
                    continue;
                }
                if (length == 1) {
                    sb.append('x');
                }
                else {
                    sb.append("x^");
                    sb.append(length);
                }
            }
        }
        return sb.toString();
    }

    // GenericGF keeps its arithmetic package-private; these redo it from the field's public size
    // and its primitive, which GenericGF.toString() prints as "GF(0x11d,256)".
    private static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    private int fieldMultiply(int a, int b) {
        // Reads the primitive back from GenericGF.toString(): the regex keeps the hex digits after
        // "GF(0x" and parses them in base 16. A string of any other shape makes parseInt throw
        // NumberFormatException. This parsing runs on every call.
        int primitive = Integer.parseInt(this.field.toString().replaceAll("^GF\\(0x([0-9a-fA-F]+),.*$", "$1"), 16);
        int size = this.field.getSize();
        int product = 0;
        // Shift-and-add: each set bit of b XORs in the current a, and a doubles each step. Once
        // doubling takes a to the field size or beyond, XOR with the primitive reduces it. For
        // 3·2, bit 0 of 2 is clear and a becomes 6; bit 1 then adds 6, so the result is 6.
        while (b != 0) {
            if ((b & 1) != 0) {
                product ^= a;
            }
            b >>= 1;
            a <<= 1;
            if (a >= size) {
                a ^= primitive;
            }
        }
        return product;
    }

    private int fieldLog(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        // Powers of the generator 2, as in GenericGF's exp table.
        int x = 1;
        // A linear search over the powers 2^0, 2^1 and so on, size-1 of them, so fieldLog(1) is 0,
        // fieldLog(2) is 1 and fieldLog(4) is 2. Zero, or a value never reached, throws.
        for (int i = 0; i < this.field.getSize() - 1; i++) {
            if (x == a) {
                return i;
            }
            x = fieldMultiply(x, 2);
        }
        throw new IllegalArgumentException();
    }
}
