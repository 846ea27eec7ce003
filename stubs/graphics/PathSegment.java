package graphics;

import android.graphics.Path;

/**
 * Stand-in for the vector-drawable library's path-data node: one command letter with its numbers,
 * applied to a Path as SVG path data reads (upper case absolute, lower case relative; a command's
 * numbers may repeat it).
 */
public final class PathSegment {

    public final char type;
    public final float[] params;

    public PathSegment(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathSegment(PathSegment other) {
        this.type = other.type;
        this.params = other.params.clone();
    }

    /** Applies the segments in order; the pen carries over from one segment to the next. */
    public static void applyToPath(PathSegment[] segments, Path path) {
        // current point, last control point, start of the current sub-path
        float[] pen = new float[6];
        char previous = 'm';
        for (PathSegment segment : segments) {
            segment.apply(path, pen, previous);
            previous = segment.type;
        }
    }

    private void apply(Path path, float[] pen, char previous) {
        char command = Character.toLowerCase(type);
        boolean relative = type == command;
        int step;
        switch (command) {
            case 'z':
                path.close();
                pen[0] = pen[2] = pen[4];
                pen[1] = pen[3] = pen[5];
                return;
            case 'h':
            case 'v':
                step = 1;
                break;
            case 'm':
            case 'l':
            case 't':
                step = 2;
                break;
            case 's':
            case 'q':
                step = 4;
                break;
            case 'c':
                step = 6;
                break;
            case 'a':
                step = 7;
                break;
            default:
                // An unknown command letter throws here; AndroidX's path parser instead skips such
                // a node without drawing.
                throw new IllegalArgumentException("Unknown path command " + type);
        }
        for (int i = 0; i + step <= params.length; i += step, previous = type) {
            float x = pen[0];
            float y = pen[1];
            float dx = relative ? x : 0f;
            float dy = relative ? y : 0f;
            float[] p = params;
            switch (command) {
                case 'm':
                    x = p[i] + dx;
                    y = p[i + 1] + dy;
                    // numbers after the first pair are line ends
                    if (i == 0) {
                        path.moveTo(x, y);
                        pen[4] = x;
                        pen[5] = y;
                    } else {
                        path.lineTo(x, y);
                    }
                    pen[2] = x;
                    pen[3] = y;
                    break;
                case 'l':
                case 'h':
                case 'v':
                    if (command != 'v') {
                        x = p[i] + dx;
                    }
                    if (command != 'h') {
                        y = p[i + step - 1] + dy;
                    }
                    path.lineTo(x, y);
                    pen[2] = x;
                    pen[3] = y;
                    break;
                case 'c':
                case 's': {
                    float c1x;
                    float c1y;
                    int at = i;
                    if (command == 'c') {
                        c1x = p[at++] + dx;
                        c1y = p[at++] + dy;
                    } else {
                        boolean curve = "cCsS".indexOf(previous) >= 0;
                        c1x = curve ? 2 * x - pen[2] : x;
                        c1y = curve ? 2 * y - pen[3] : y;
                    }
                    pen[2] = p[at] + dx;
                    pen[3] = p[at + 1] + dy;
                    x = p[at + 2] + dx;
                    y = p[at + 3] + dy;
                    path.cubicTo(c1x, c1y, pen[2], pen[3], x, y);
                    break;
                }
                case 'q':
                case 't':
                    if (command == 'q') {
                        pen[2] = p[i] + dx;
                        pen[3] = p[i + 1] + dy;
                    } else {
                        boolean quad = "qQtT".indexOf(previous) >= 0;
                        pen[2] = quad ? 2 * x - pen[2] : x;
                        pen[3] = quad ? 2 * y - pen[3] : y;
                    }
                    x = p[i + step - 2] + dx;
                    y = p[i + step - 1] + dy;
                    path.quadTo(pen[2], pen[3], x, y);
                    break;
                default:
                    x = p[i + 5] + dx;
                    y = p[i + 6] + dy;
                    arcTo(path, pen[0], pen[1], x, y, p[i], p[i + 1], p[i + 2], p[i + 3] != 0, p[i + 4] != 0);
                    pen[2] = x;
                    pen[3] = y;
                    break;
            }
            pen[0] = x;
            pen[1] = y;
        }
    }

    /** An elliptic arc as cubic curves of at most a quarter turn each. */
    private static void arcTo(Path path, double x1, double y1, double x2, double y2, double rx, double ry,
                              double rotation, boolean largeArc, boolean sweep) {
        if (x1 == x2 && y1 == y2) {
            return;
        }
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        if (rx == 0 || ry == 0) {
            path.lineTo((float) x2, (float) y2);
            return;
        }
        double phi = Math.toRadians(rotation);
        double cos = Math.cos(phi);
        double sin = Math.sin(phi);
        // the start point in the ellipse's own axes, relative to the chord's middle
        double hx = (x1 - x2) / 2;
        double hy = (y1 - y2) / 2;
        double px = cos * hx + sin * hy;
        double py = -sin * hx + cos * hy;
        // radii too small to reach the end point grow just enough
        double scale = px * px / (rx * rx) + py * py / (ry * ry);
        if (scale > 1) {
            rx *= Math.sqrt(scale);
            ry *= Math.sqrt(scale);
        }
        double num = rx * rx * ry * ry - rx * rx * py * py - ry * ry * px * px;
        double den = rx * rx * py * py + ry * ry * px * px;
        double coef = (largeArc == sweep ? -1 : 1) * Math.sqrt(Math.max(0, num / den));
        double ccx = coef * rx * py / ry;
        double ccy = -coef * ry * px / rx;
        double cx = cos * ccx - sin * ccy + (x1 + x2) / 2;
        double cy = sin * ccx + cos * ccy + (y1 + y2) / 2;
        double start = Math.atan2((py - ccy) / ry, (px - ccx) / rx);
        double sweepAngle = Math.atan2((-py - ccy) / ry, (-px - ccx) / rx) - start;
        if (sweep && sweepAngle < 0) {
            sweepAngle += 2 * Math.PI;
        } else if (!sweep && sweepAngle > 0) {
            sweepAngle -= 2 * Math.PI;
        }
        int parts = (int) Math.ceil(Math.abs(sweepAngle) / (Math.PI / 2) - 1e-9);
        double delta = sweepAngle / parts;
        double k = 4.0 / 3.0 * Math.tan(delta / 4);
        for (int n = 0; n < parts; n++) {
            double a0 = start + n * delta;
            double a1 = a0 + delta;
            double[] c1 = {Math.cos(a0) - k * Math.sin(a0), Math.sin(a0) + k * Math.cos(a0)};
            double[] c2 = {Math.cos(a1) + k * Math.sin(a1), Math.sin(a1) - k * Math.cos(a1)};
            path.cubicTo((float) (cx + rx * cos * c1[0] - ry * sin * c1[1]), (float) (cy + rx * sin * c1[0] + ry * cos * c1[1]),
                    (float) (cx + rx * cos * c2[0] - ry * sin * c2[1]), (float) (cy + rx * sin * c2[0] + ry * cos * c2[1]),
                    n == parts - 1 ? (float) x2 : (float) (cx + rx * cos * Math.cos(a1) - ry * sin * Math.sin(a1)),
                    n == parts - 1 ? (float) y2 : (float) (cy + rx * sin * Math.cos(a1) + ry * cos * Math.sin(a1)));
        }
    }
}
