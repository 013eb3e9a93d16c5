/*
 * Looks up fixed RGB palette entries by shade number. The static initializer builds fourteen
 * anonymous ShadeSpec instances, for 50, 100 to 900 in hundreds, 1100, 1200, 1400 and 1700, and
 * puts each in a static map under the number its own shade() returns. Callers get a spec from
 * getSpec and then call the no-argument accessor for the hue they want, which builds an opaque AWT
 * Color from literal channel values. Class initialization runs the whole block before getSpec can
 * run, so every lookup sees all fourteen entries.
 */
package com.selrenix.tools.palette;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

/**
 * Fixed palette lookup. There is one ShadeSpec per shade number, and each gives an RGB colour for
 * the same nineteen hue names. Within 50 to 900, a larger shade number gives a darker entry; grey,
 * for instance, runs 250, 245, 238, 224, 189, 158, 117, 97, 66, 33.
 */
public class MaterialColors {

    /**
     * Filled once by the static initializer below, with each spec keyed by its own shade() value.
     * Within this class, no other code writes to it.
     */
    private static Map<Integer, ShadeSpec> SHADES = new HashMap<>();

    static {
        // Each component must lie between 0 and 255, or the Color constructor throws
        // IllegalArgumentException. That check runs only when an accessor is called, not while
        // this table is built, so an out-of-range value fails at the first call for that hue and
        // shade.
        ShadeSpec shade50 = new ShadeSpec() {

            @Override
            public int shade() {
                // This number is the spec's only identity. The put after this block files the spec
                // under whatever shade() returns, so changing the literal moves the whole spec to
                // a new key, and getSpec(50) then returns null unless another spec returns 50.
                return 50;
            }

            // Worked example of the packed value that equals compares: (253, 224, 220) is 0xFD,
            // 0xE0, 0xDC, so getRGB() on this colour gives 0xFFFDE0DC, where the leading 0xFF is
            // the full alpha.
            @Override
            public Color red() {
                // Every accessor builds a new Color on each call, so two calls never return the
                // same object. Compare results with equals, which compares the packed RGB value,
                // not with ==. The three-argument constructor makes the colour fully opaque, with
                // alpha 255.
                return new Color(253, 224, 220);
            }

            @Override
            public Color pink() {
                // Pink's red channel falls slowly, from 252 here to 233 at 500, and then faster to
                // 136 at 900. Most of the early darkening comes from green and blue, which drop
                // from 228 and 236 here to 30 and 99 at 500.
                return new Color(252, 228, 236);
            }

            @Override
            public Color purple() {
                return new Color(243, 229, 245);
            }

            @Override
            public Color deepPurple() {
                return new Color(237, 231, 246);
            }

            @Override
            public Color indigo() {
                return new Color(232, 234, 246);
            }

            @Override
            public Color blue() {
                // Blue's blue channel does not fall steadily with the shade number. It reads 253
                // here, 255 at 100, 200 and 300, and 254 at 400, and only then falls to 177 at
                // 900. A check that every channel shrinks as the number grows does not hold for
                // this table; only the colour as a whole darkens.
                return new Color(231, 233, 253);
            }

            @Override
            public Color lightBlue() {
                return new Color(225, 245, 254);
            }

            @Override
            public Color cyan() {
                return new Color(224, 247, 250);
            }

            @Override
            public Color teal() {
                return new Color(224, 242, 241);
            }

            @Override
            public Color green() {
                // Across this spec every channel of every entry is 206 or more, and the lowest is
                // this blue channel of green. Later specs in the 50 to 900 run go down to 0.
                return new Color(208, 248, 206);
            }

            @Override
            public Color lightGreen() {
                return new Color(241, 248, 233);
            }

            @Override
            public Color lime() {
                return new Color(249, 251, 231);
            }

            @Override
            public Color yellow() {
                // Yellow keeps a red channel of 255 from 50 through 500 and in all four specs from
                // 1100 up. Only 600 to 900 lower it, to 253, 251, 249 and 245.
                return new Color(255, 253, 231);
            }

            @Override
            public Color amber() {
                // Amber is the only hue whose red channel is 255 in all fourteen specs. Its green
                // and blue channels carry the whole change from light to dark, for example 248 and
                // 225 here and 111 and 0 at 900.
                return new Color(255, 248, 225);
            }

            @Override
            public Color orange() {
                return new Color(255, 243, 224);
            }

            @Override
            public Color deepOrange() {
                // Deep orange's red is 251 here but 255 from 100 through 500, before it drops to
                // 191 at 900. So one channel can rise as the number grows even though the colour
                // gets darker.
                return new Color(251, 233, 231);
            }

            @Override
            public Color brown() {
                // Brown keeps red above green above blue in every spec, as in (239, 235, 233) here
                // and (62, 39, 35) at 900. The four specs from 1100 up repeat brown from 100, 200,
                // 400 and 700, so the order holds there too.
                return new Color(239, 235, 233);
            }

            @Override
            public Color grey() {
                // Grey entries keep all three channels equal in every spec, from (250, 250, 250)
                // here down to (33, 33, 33) at 900. Keep the channels equal when editing, or the
                // grey takes on a tint.
                return new Color(250, 250, 250);
            }

            @Override
            public Color blueGrey() {
                // Blue grey keeps red below green below blue in every spec, as in (236, 239, 241)
                // here and (38, 50, 56) at 900. Keep that order when editing, because it is what
                // separates this hue from plain grey.
                return new Color(236, 239, 241);
            }
        };
        // The key comes from shade() rather than being written out again, so the map key and the
        // spec's own shade() always agree. HashMap.put replaces an existing entry with the same
        // key and raises no error. If two specs ever returned the same shade(), the one registered
        // later would silently replace the earlier one.
        SHADES.put(shade50.shade(), shade50);
        // Each spec is built as a local and put straight after. A spec that is built but never put
        // cannot be reached, because getSpec reads only the map. The order of the puts does not
        // change any lookup as long as every shade() is distinct.
        ShadeSpec shade100 = new ShadeSpec() {

            @Override
            public int shade() {
                return 100;
            }

            @Override
            public Color red() {
                // Red's step from 50 to 100 turns (253, 224, 220) into (249, 189, 187). Most of
                // the darkening is in green and blue, which fall by 35 and 33, while red loses
                // only 4.
                return new Color(249, 189, 187);
            }

            @Override
            public Color pink() {
                return new Color(248, 187, 208);
            }

            @Override
            public Color purple() {
                return new Color(225, 190, 231);
            }

            @Override
            public Color deepPurple() {
                return new Color(209, 196, 233);
            }

            @Override
            public Color indigo() {
                return new Color(197, 202, 233);
            }

            @Override
            public Color blue() {
                return new Color(208, 217, 255);
            }

            @Override
            public Color lightBlue() {
                return new Color(179, 229, 252);
            }

            @Override
            public Color cyan() {
                return new Color(178, 235, 242);
            }

            @Override
            public Color teal() {
                return new Color(178, 223, 219);
            }

            @Override
            public Color green() {
                // Green's red and blue channels stay within 2 of each other from 50 through 500:
                // 208 and 206 at 50, 163 and 164 here, equal 114 at 200, and 37 and 36 at 500.
                return new Color(163, 233, 164);
            }

            @Override
            public Color lightGreen() {
                return new Color(220, 237, 200);
            }

            @Override
            public Color lime() {
                return new Color(240, 244, 195);
            }

            @Override
            public Color yellow() {
                return new Color(255, 249, 196);
            }

            @Override
            public Color amber() {
                return new Color(255, 236, 179);
            }

            @Override
            public Color orange() {
                return new Color(255, 224, 178);
            }

            @Override
            public Color deepOrange() {
                return new Color(255, 204, 188);
            }

            @Override
            public Color brown() {
                return new Color(215, 204, 200);
            }

            @Override
            public Color grey() {
                return new Color(245, 245, 245);
            }

            @Override
            public Color blueGrey() {
                return new Color(207, 216, 220);
            }
        };
        SHADES.put(shade100.shade(), shade100);
        ShadeSpec shade200 = new ShadeSpec() {

            @Override
            public int shade() {
                return 200;
            }

            @Override
            public Color red() {
                // Red at 200 has a channel sum of 535, which lies between 625 at 100 and 447 at
                // 300. A falling channel sum is the measure by which a larger shade number is
                // darker here.
                return new Color(246, 153, 136);
            }

            @Override
            public Color pink() {
                return new Color(244, 143, 177);
            }

            @Override
            public Color purple() {
                return new Color(206, 147, 216);
            }

            @Override
            public Color deepPurple() {
                return new Color(179, 157, 219);
            }

            @Override
            public Color indigo() {
                return new Color(159, 168, 218);
            }

            @Override
            public Color blue() {
                return new Color(175, 191, 255);
            }

            @Override
            public Color lightBlue() {
                return new Color(129, 212, 250);
            }

            @Override
            public Color cyan() {
                return new Color(128, 222, 234);
            }

            @Override
            public Color teal() {
                return new Color(128, 203, 196);
            }

            @Override
            public Color green() {
                return new Color(114, 213, 114);
            }

            @Override
            public Color lightGreen() {
                return new Color(197, 225, 165);
            }

            @Override
            public Color lime() {
                return new Color(230, 238, 156);
            }

            @Override
            public Color yellow() {
                return new Color(255, 245, 157);
            }

            @Override
            public Color amber() {
                return new Color(255, 224, 130);
            }

            @Override
            public Color orange() {
                return new Color(255, 204, 128);
            }

            @Override
            public Color deepOrange() {
                return new Color(255, 171, 145);
            }

            @Override
            public Color brown() {
                return new Color(188, 170, 164);
            }

            @Override
            public Color grey() {
                return new Color(238, 238, 238);
            }

            @Override
            public Color blueGrey() {
                return new Color(176, 190, 197);
            }
        };
        SHADES.put(shade200.shade(), shade200);
        ShadeSpec shade300 = new ShadeSpec() {

            @Override
            public int shade() {
                return 300;
            }

            @Override
            public Color red() {
                return new Color(243, 108, 96);
            }

            @Override
            public Color pink() {
                return new Color(240, 98, 146);
            }

            @Override
            public Color purple() {
                return new Color(186, 104, 200);
            }

            @Override
            public Color deepPurple() {
                return new Color(149, 117, 205);
            }

            @Override
            public Color indigo() {
                return new Color(121, 134, 203);
            }

            @Override
            public Color blue() {
                return new Color(145, 167, 255);
            }

            @Override
            public Color lightBlue() {
                return new Color(79, 195, 247);
            }

            @Override
            public Color cyan() {
                return new Color(77, 208, 225);
            }

            @Override
            public Color teal() {
                return new Color(77, 182, 172);
            }

            @Override
            public Color green() {
                return new Color(66, 189, 65);
            }

            @Override
            public Color lightGreen() {
                return new Color(174, 213, 129);
            }

            @Override
            public Color lime() {
                return new Color(220, 231, 117);
            }

            @Override
            public Color yellow() {
                return new Color(255, 241, 118);
            }

            @Override
            public Color amber() {
                return new Color(255, 213, 79);
            }

            @Override
            public Color orange() {
                return new Color(255, 183, 77);
            }

            @Override
            public Color deepOrange() {
                return new Color(255, 138, 101);
            }

            @Override
            public Color brown() {
                return new Color(161, 136, 127);
            }

            @Override
            public Color grey() {
                return new Color(224, 224, 224);
            }

            @Override
            public Color blueGrey() {
                return new Color(144, 164, 174);
            }
        };
        SHADES.put(shade300.shade(), shade300);
        ShadeSpec shade400 = new ShadeSpec() {

            @Override
            public int shade() {
                return 400;
            }

            @Override
            public Color red() {
                return new Color(232, 78, 64);
            }

            @Override
            public Color pink() {
                return new Color(236, 64, 122);
            }

            @Override
            public Color purple() {
                return new Color(171, 71, 188);
            }

            @Override
            public Color deepPurple() {
                return new Color(126, 87, 194);
            }

            @Override
            public Color indigo() {
                return new Color(92, 107, 192);
            }

            @Override
            public Color blue() {
                return new Color(115, 143, 254);
            }

            @Override
            public Color lightBlue() {
                return new Color(41, 182, 246);
            }

            @Override
            public Color cyan() {
                // Cyan and teal share the same red channel in every spec from 50 to 900: 224, 178,
                // 128, 77, 38 here, and then 0 from 500 on. Changing one of them without the other
                // breaks that match.
                return new Color(38, 198, 218);
            }

            @Override
            public Color teal() {
                return new Color(38, 166, 154);
            }

            @Override
            public Color green() {
                return new Color(43, 175, 43);
            }

            @Override
            public Color lightGreen() {
                return new Color(156, 204, 101);
            }

            @Override
            public Color lime() {
                return new Color(212, 225, 87);
            }

            @Override
            public Color yellow() {
                return new Color(255, 238, 88);
            }

            @Override
            public Color amber() {
                return new Color(255, 202, 40);
            }

            @Override
            public Color orange() {
                return new Color(255, 167, 38);
            }

            @Override
            public Color deepOrange() {
                return new Color(255, 112, 67);
            }

            @Override
            public Color brown() {
                return new Color(141, 110, 99);
            }

            @Override
            public Color grey() {
                return new Color(189, 189, 189);
            }

            @Override
            public Color blueGrey() {
                return new Color(120, 144, 156);
            }
        };
        SHADES.put(shade400.shade(), shade400);
        // The 500 spec is the first in the 50 to 900 run with a channel at 0: cyan (0, 188, 212),
        // teal (0, 150, 136) and orange (255, 152, 0). No entry from 50 to 400 has a zero channel.
        ShadeSpec shade500 = new ShadeSpec() {

            @Override
            public int shade() {
                return 500;
            }

            @Override
            public Color red() {
                return new Color(229, 28, 35);
            }

            @Override
            public Color pink() {
                return new Color(233, 30, 99);
            }

            @Override
            public Color purple() {
                return new Color(156, 39, 176);
            }

            @Override
            public Color deepPurple() {
                return new Color(103, 58, 183);
            }

            @Override
            public Color indigo() {
                return new Color(63, 81, 181);
            }

            @Override
            public Color blue() {
                return new Color(86, 119, 252);
            }

            @Override
            public Color lightBlue() {
                // Light blue's red channel stays in single digits from here on: 3 at 500 and 600,
                // 2 at 700 and 800, and 1 at 900.
                return new Color(3, 169, 244);
            }

            @Override
            public Color cyan() {
                // With red fixed at 0 from here to 900, cyan and teal darken only through green
                // and blue. Cyan's 188 and 212 here fall to 96 and 100 at 900.
                return new Color(0, 188, 212);
            }

            @Override
            public Color teal() {
                return new Color(0, 150, 136);
            }

            @Override
            public Color green() {
                return new Color(37, 155, 36);
            }

            @Override
            public Color lightGreen() {
                return new Color(139, 195, 74);
            }

            @Override
            public Color lime() {
                return new Color(205, 220, 57);
            }

            @Override
            public Color yellow() {
                return new Color(255, 235, 59);
            }

            @Override
            public Color amber() {
                return new Color(255, 193, 7);
            }

            @Override
            public Color orange() {
                // Orange's blue channel is 0 from here through 900. Amber reaches 0 one step
                // later, at 600, after 7 here.
                return new Color(255, 152, 0);
            }

            @Override
            public Color deepOrange() {
                return new Color(255, 87, 34);
            }

            @Override
            public Color brown() {
                return new Color(121, 85, 72);
            }

            @Override
            public Color grey() {
                return new Color(158, 158, 158);
            }

            @Override
            public Color blueGrey() {
                return new Color(96, 125, 139);
            }
        };
        SHADES.put(shade500.shade(), shade500);
        ShadeSpec shade600 = new ShadeSpec() {

            @Override
            public int shade() {
                return 600;
            }

            @Override
            public Color red() {
                // Past 500, red darkens in small steps. Its channel sums are 292, 275, 253, 233
                // and 204 from 500 to 900, against 374 at 400, so the large drop comes before 500.
                return new Color(221, 25, 29);
            }

            @Override
            public Color pink() {
                return new Color(216, 27, 96);
            }

            @Override
            public Color purple() {
                return new Color(142, 36, 170);
            }

            @Override
            public Color deepPurple() {
                return new Color(94, 53, 177);
            }

            @Override
            public Color indigo() {
                return new Color(57, 73, 171);
            }

            @Override
            public Color blue() {
                return new Color(78, 108, 239);
            }

            @Override
            public Color lightBlue() {
                return new Color(3, 155, 229);
            }

            @Override
            public Color cyan() {
                return new Color(0, 172, 193);
            }

            @Override
            public Color teal() {
                return new Color(0, 137, 123);
            }

            @Override
            public Color green() {
                return new Color(10, 143, 8);
            }

            @Override
            public Color lightGreen() {
                return new Color(124, 179, 66);
            }

            @Override
            public Color lime() {
                return new Color(192, 202, 51);
            }

            @Override
            public Color yellow() {
                return new Color(253, 216, 53);
            }

            @Override
            public Color amber() {
                return new Color(255, 179, 0);
            }

            @Override
            public Color orange() {
                return new Color(251, 140, 0);
            }

            @Override
            public Color deepOrange() {
                return new Color(244, 81, 30);
            }

            @Override
            public Color brown() {
                return new Color(109, 76, 65);
            }

            @Override
            public Color grey() {
                return new Color(117, 117, 117);
            }

            @Override
            public Color blueGrey() {
                return new Color(84, 110, 122);
            }
        };
        SHADES.put(shade600.shade(), shade600);
        ShadeSpec shade700 = new ShadeSpec() {

            @Override
            public int shade() {
                return 700;
            }

            @Override
            public Color red() {
                return new Color(208, 23, 22);
            }

            @Override
            public Color pink() {
                return new Color(194, 24, 91);
            }

            @Override
            public Color purple() {
                return new Color(123, 31, 162);
            }

            @Override
            public Color deepPurple() {
                return new Color(81, 45, 168);
            }

            @Override
            public Color indigo() {
                return new Color(48, 63, 159);
            }

            @Override
            public Color blue() {
                return new Color(69, 94, 222);
            }

            @Override
            public Color lightBlue() {
                return new Color(2, 136, 209);
            }

            @Override
            public Color cyan() {
                return new Color(0, 151, 167);
            }

            @Override
            public Color teal() {
                return new Color(0, 121, 107);
            }

            @Override
            public Color green() {
                return new Color(10, 126, 7);
            }

            @Override
            public Color lightGreen() {
                return new Color(104, 159, 56);
            }

            @Override
            public Color lime() {
                return new Color(175, 180, 43);
            }

            @Override
            public Color yellow() {
                return new Color(251, 192, 45);
            }

            @Override
            public Color amber() {
                return new Color(255, 160, 0);
            }

            @Override
            public Color orange() {
                return new Color(245, 124, 0);
            }

            @Override
            public Color deepOrange() {
                return new Color(230, 74, 25);
            }

            @Override
            public Color brown() {
                return new Color(93, 64, 55);
            }

            @Override
            public Color grey() {
                return new Color(97, 97, 97);
            }

            @Override
            public Color blueGrey() {
                return new Color(69, 90, 100);
            }
        };
        SHADES.put(shade700.shade(), shade700);
        ShadeSpec shade800 = new ShadeSpec() {

            @Override
            public int shade() {
                return 800;
            }

            @Override
            public Color red() {
                return new Color(196, 20, 17);
            }

            @Override
            public Color pink() {
                return new Color(173, 20, 87);
            }

            @Override
            public Color purple() {
                return new Color(106, 27, 154);
            }

            @Override
            public Color deepPurple() {
                return new Color(69, 39, 160);
            }

            @Override
            public Color indigo() {
                return new Color(40, 53, 147);
            }

            @Override
            public Color blue() {
                return new Color(59, 80, 206);
            }

            @Override
            public Color lightBlue() {
                return new Color(2, 119, 189);
            }

            @Override
            public Color cyan() {
                return new Color(0, 131, 143);
            }

            @Override
            public Color teal() {
                return new Color(0, 105, 92);
            }

            @Override
            public Color green() {
                // Green's blue channel reaches 0 here, its only 0 in the 50 to 900 run, and it
                // rises again to 2 at 900.
                return new Color(5, 111, 0);
            }

            @Override
            public Color lightGreen() {
                return new Color(85, 139, 47);
            }

            @Override
            public Color lime() {
                return new Color(158, 157, 36);
            }

            @Override
            public Color yellow() {
                return new Color(249, 168, 37);
            }

            @Override
            public Color amber() {
                return new Color(255, 143, 0);
            }

            @Override
            public Color orange() {
                return new Color(239, 108, 0);
            }

            @Override
            public Color deepOrange() {
                return new Color(216, 67, 21);
            }

            @Override
            public Color brown() {
                return new Color(78, 52, 46);
            }

            @Override
            public Color grey() {
                return new Color(66, 66, 66);
            }

            @Override
            public Color blueGrey() {
                return new Color(55, 71, 79);
            }
        };
        SHADES.put(shade800.shade(), shade800);
        ShadeSpec shade900 = new ShadeSpec() {

            @Override
            public int shade() {
                return 900;
            }

            @Override
            public Color red() {
                return new Color(176, 18, 10);
            }

            @Override
            public Color pink() {
                return new Color(136, 14, 79);
            }

            @Override
            public Color purple() {
                return new Color(74, 20, 140);
            }

            @Override
            public Color deepPurple() {
                return new Color(49, 27, 146);
            }

            @Override
            public Color indigo() {
                return new Color(26, 35, 126);
            }

            @Override
            public Color blue() {
                return new Color(42, 54, 177);
            }

            @Override
            public Color lightBlue() {
                return new Color(1, 87, 155);
            }

            @Override
            public Color cyan() {
                return new Color(0, 96, 100);
            }

            @Override
            public Color teal() {
                return new Color(0, 77, 64);
            }

            @Override
            public Color green() {
                // Green's red channel rises from 5 at 800 to 13 here, while its green channel
                // falls from 111 to 83. The darker-with-number rule holds for the colour as a
                // whole, not for every single channel.
                return new Color(13, 83, 2);
            }

            @Override
            public Color lightGreen() {
                return new Color(51, 105, 30);
            }

            @Override
            public Color lime() {
                return new Color(130, 119, 23);
            }

            @Override
            public Color yellow() {
                return new Color(245, 127, 23);
            }

            @Override
            public Color amber() {
                return new Color(255, 111, 0);
            }

            @Override
            public Color orange() {
                return new Color(230, 81, 0);
            }

            @Override
            public Color deepOrange() {
                return new Color(191, 54, 12);
            }

            @Override
            public Color brown() {
                return new Color(62, 39, 35);
            }

            @Override
            public Color grey() {
                return new Color(33, 33, 33);
            }

            @Override
            public Color blueGrey() {
                return new Color(38, 50, 56);
            }
        };
        SHADES.put(shade900.shade(), shade900);
        // In this spec, brown, grey and blueGrey repeat the 100 spec exactly; for example, brown
        // is (215, 204, 200) in both. The same pairing holds for 1200 against 200, 1400 against
        // 400 and 1700 against 700. A change to one of these neutral entries needs the same change
        // in its partner to keep the pair equal.
        ShadeSpec shade1100 = new ShadeSpec() {

            @Override
            public int shade() {
                return 1100;
            }

            @Override
            public Color red() {
                // In the four specs from 1100 to 1700, every hue still darkens as the number
                // rises, measured by channel sum. Red goes 527, 455, 411 and 274, and the repeated
                // neutral entries follow the same falling order from 100, 200, 400 and 700.
                return new Color(255, 121, 151);
            }

            @Override
            public Color pink() {
                return new Color(255, 128, 171);
            }

            @Override
            public Color purple() {
                return new Color(234, 128, 252);
            }

            @Override
            public Color deepPurple() {
                return new Color(179, 136, 255);
            }

            @Override
            public Color indigo() {
                return new Color(140, 158, 255);
            }

            @Override
            public Color blue() {
                // Blue's blue channel is 255 in all four specs from 1100 up. The darkening is in
                // red and green only, from 166 and 186 here to 77 and 105 at 1700.
                return new Color(166, 186, 255);
            }

            @Override
            public Color lightBlue() {
                return new Color(128, 216, 255);
            }

            @Override
            public Color cyan() {
                // Cyan holds green and blue at 255 in both 1100 and 1200, so the step to (24, 255,
                // 255) at 1200 is carried by red alone, which falls from 132 to 24.
                return new Color(132, 255, 255);
            }

            @Override
            public Color teal() {
                return new Color(167, 255, 235);
            }

            @Override
            public Color green() {
                return new Color(162, 247, 141);
            }

            @Override
            public Color lightGreen() {
                return new Color(204, 255, 144);
            }

            @Override
            public Color lime() {
                return new Color(244, 255, 129);
            }

            @Override
            public Color yellow() {
                // Yellow holds red and green at 255 in 1100 and 1200, so blue alone separates the
                // two specs: 141 here and 0 at 1200.
                return new Color(255, 255, 141);
            }

            @Override
            public Color amber() {
                return new Color(255, 229, 127);
            }

            @Override
            public Color orange() {
                return new Color(255, 209, 128);
            }

            @Override
            public Color deepOrange() {
                return new Color(255, 158, 128);
            }

            @Override
            public Color brown() {
                return new Color(215, 204, 200);
            }

            @Override
            public Color grey() {
                return new Color(245, 245, 245);
            }

            @Override
            public Color blueGrey() {
                return new Color(207, 216, 220);
            }
        };
        SHADES.put(shade1100.shade(), shade1100);
        ShadeSpec shade1200 = new ShadeSpec() {

            @Override
            public int shade() {
                return 1200;
            }

            @Override
            public Color red() {
                return new Color(255, 81, 119);
            }

            @Override
            public Color pink() {
                return new Color(255, 64, 129);
            }

            @Override
            public Color purple() {
                return new Color(224, 64, 251);
            }

            @Override
            public Color deepPurple() {
                return new Color(124, 77, 255);
            }

            @Override
            public Color indigo() {
                return new Color(83, 109, 254);
            }

            @Override
            public Color blue() {
                return new Color(104, 137, 255);
            }

            @Override
            public Color lightBlue() {
                return new Color(64, 196, 255);
            }

            @Override
            public Color cyan() {
                return new Color(24, 255, 255);
            }

            @Override
            public Color teal() {
                return new Color(100, 255, 218);
            }

            @Override
            public Color green() {
                return new Color(90, 241, 88);
            }

            @Override
            public Color lightGreen() {
                return new Color(178, 255, 89);
            }

            @Override
            public Color lime() {
                return new Color(238, 255, 65);
            }

            @Override
            public Color yellow() {
                return new Color(255, 255, 0);
            }

            @Override
            public Color amber() {
                return new Color(255, 215, 64);
            }

            @Override
            public Color orange() {
                return new Color(255, 171, 64);
            }

            @Override
            public Color deepOrange() {
                return new Color(255, 110, 64);
            }

            @Override
            public Color brown() {
                return new Color(188, 170, 164);
            }

            @Override
            public Color grey() {
                return new Color(238, 238, 238);
            }

            @Override
            public Color blueGrey() {
                return new Color(176, 190, 197);
            }
        };
        SHADES.put(shade1200.shade(), shade1200);
        // Nine entries in this spec have a channel at 0: pink, purple, lightBlue, cyan, lime,
        // yellow, amber, orange and deepOrange. Its channel sums still lie between those of 1200
        // and 1700 for every hue.
        ShadeSpec shade1400 = new ShadeSpec() {

            @Override
            public int shade() {
                return 1400;
            }

            @Override
            public Color red() {
                return new Color(255, 45, 111);
            }

            @Override
            public Color pink() {
                return new Color(245, 0, 87);
            }

            @Override
            public Color purple() {
                return new Color(213, 0, 249);
            }

            @Override
            public Color deepPurple() {
                return new Color(101, 31, 255);
            }

            @Override
            public Color indigo() {
                return new Color(61, 90, 254);
            }

            @Override
            public Color blue() {
                return new Color(77, 115, 255);
            }

            @Override
            public Color lightBlue() {
                return new Color(0, 176, 255);
            }

            @Override
            public Color cyan() {
                return new Color(0, 229, 255);
            }

            @Override
            public Color teal() {
                return new Color(29, 233, 182);
            }

            @Override
            public Color green() {
                return new Color(20, 231, 21);
            }

            @Override
            public Color lightGreen() {
                // Light green keeps green at 255 in 1100, 1200 and 1400, and drops it to 221 only
                // at 1700. Its blue channel goes 144, 89, 3 and then rises to 23 at 1700.
                return new Color(118, 255, 3);
            }

            @Override
            public Color lime() {
                return new Color(198, 255, 0);
            }

            @Override
            public Color yellow() {
                return new Color(255, 234, 0);
            }

            @Override
            public Color amber() {
                return new Color(255, 196, 0);
            }

            @Override
            public Color orange() {
                return new Color(255, 145, 0);
            }

            @Override
            public Color deepOrange() {
                return new Color(255, 61, 0);
            }

            @Override
            public Color brown() {
                return new Color(141, 110, 99);
            }

            @Override
            public Color grey() {
                return new Color(189, 189, 189);
            }

            @Override
            public Color blueGrey() {
                return new Color(120, 144, 156);
            }
        };
        SHADES.put(shade1400.shade(), shade1400);
        // 1700 is the largest registered key. Its brown, grey and blueGrey equal the 700 entries;
        // brown is (93, 64, 55) in both.
        ShadeSpec shade1700 = new ShadeSpec() {

            @Override
            public int shade() {
                return 1700;
            }

            @Override
            public Color red() {
                // Red's red channel is 255 at 1100, 1200 and 1400, and only here drops to 224. Its
                // green channel reaches 0 at the same step, after 121, 81 and 45.
                return new Color(224, 0, 50);
            }

            @Override
            public Color pink() {
                return new Color(197, 17, 98);
            }

            @Override
            public Color purple() {
                // Purple keeps blue at or near the maximum through the four high specs, at 252,
                // 251, 249 and then 255 here. Its red channel does the darkening, falling from 234
                // to 170.
                return new Color(170, 0, 255);
            }

            @Override
            public Color deepPurple() {
                return new Color(98, 0, 234);
            }

            @Override
            public Color indigo() {
                return new Color(48, 79, 254);
            }

            @Override
            public Color blue() {
                return new Color(77, 105, 255);
            }

            @Override
            public Color lightBlue() {
                return new Color(0, 145, 234);
            }

            @Override
            public Color cyan() {
                return new Color(0, 184, 212);
            }

            @Override
            public Color teal() {
                return new Color(0, 191, 165);
            }

            @Override
            public Color green() {
                // Green's blue channel reaches 0 here after 141, 88 and 21. Its red channel goes
                // 162, 90, 20 and 18 over the same four specs.
                return new Color(18, 199, 0);
            }

            @Override
            public Color lightGreen() {
                return new Color(100, 221, 23);
            }

            @Override
            public Color lime() {
                return new Color(174, 234, 0);
            }

            @Override
            public Color yellow() {
                return new Color(255, 214, 0);
            }

            @Override
            public Color amber() {
                return new Color(255, 171, 0);
            }

            @Override
            public Color orange() {
                return new Color(255, 109, 0);
            }

            @Override
            public Color deepOrange() {
                return new Color(221, 44, 0);
            }

            @Override
            public Color brown() {
                return new Color(93, 64, 55);
            }

            @Override
            public Color grey() {
                return new Color(97, 97, 97);
            }

            @Override
            public Color blueGrey() {
                return new Color(69, 90, 100);
            }
        };
        // After this last put the map holds fourteen keys. The language orders the completion of
        // class initialization before any later use of the class, so getSpec calls from any thread
        // see every entry.
        SHADES.put(shade1700.shade(), shade1700);
    }

    /**
     * Gives the spec registered for the given shade number, or null when there is none.
     */
    public static ShadeSpec getSpec(int shade) {
        // Returns null for any number that has no registered spec, such as 0, 1000, 1300 or a
        // negative value, so callers must check the result before calling a colour accessor on it.
        // The registered keys are 50, 100 to 900 in steps of 100, 1100, 1200, 1400 and 1700. The
        // int argument is boxed to an Integer for the lookup, and Integer equality compares
        // values, so any int with the same number finds the entry.
        return SHADES.get(shade);
    }

}
