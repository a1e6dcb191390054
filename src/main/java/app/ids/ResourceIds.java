/*
 * Holds fixed tables of ints as public static fields of one class: arrays of large id-like values,
 * and named int constants whose values run from 0 to 73. No method reads or changes any of them
 * here, and no constant is linked to any array in this code. Callers read the arrays directly and
 * can use the constants as indexes into arrays long enough to hold them. The arrays are built
 * once, when the class is first initialized, so no call order is needed.
 */
package app.ids;

/**
 * Abstract with no abstract methods and no explicit constructor, so javac adds a public
 * no-argument constructor. Only direct instantiation is blocked; a subclass could still be
 * created. Every member is static, so callers reach them through the class name.
 */
public  abstract class ResourceIds {

	/**
	 * Has 29 entries, so indexes 0 to 28 are valid. Values rise in order. Its first two values sit
	 * at the same positions in attrse, but 2130969212 is at index 13 here and at index 3 there. An
	 * index worked out for one array does not carry over to another that holds the same value.
	 */
	public static final int attrsa[] = {2130968662, 2130968669, 2130968670, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130969014, 2130969042, 2130969043, 2130969084, 2130969212, 2130969220, 2130969228, 2130969229, 2130969233, 2130969254, 2130969278, 2130969431, 2130969566, 2130969628, 2130969648, 2130969649, 2130969804, 2130969808, 2130969951, 2130969965};
	/**
	 * A single-element array, so only index 0 is valid. The same value also opens attrsF2, attrsm3
	 * and attrsL5, so a lookup for it would report position 0 in each of those arrays too.
	 */
	public static final int attrsb[] = {16842931};
	/**
	 * Only index 0 is valid. The same value is at index 0 of attrsN0 but at index 11 of attrsA2,
	 * where eleven smaller values come before it.
	 */
	public static final int attrsc[] = {16843071};
	/**
	 * Length zero: any index throws ArrayIndexOutOfBoundsException, and a loop over it runs no
	 * times. attrsz is also empty, but each initializer creates its own array, so the two are not
	 * the same object and == between them is false.
	 */
	public static final int attrsd[] = {};
	/**
	 * Six entries, indexes 0 to 5. Four of its values also appear in attrsa, at different
	 * positions once past index 1.
	 */
	public static final int attrse[] = {2130968662, 2130968669, 2130968849, 2130969212, 2130969808, 2130969965};
	/**
	 * Two entries, so only indexes 0 and 1 are valid.
	 */
	public static final int attrsf[] = {2130969115, 2130969260};
	/**
	 * Eight entries. It starts with one value from the smaller range and then has seven from the
	 * larger range. Most arrays below that mix both ranges list the smaller values first.
	 */
	public static final int attrsg[] = {16842994, 2130968740, 2130968743, 2130969419, 2130969420, 2130969562, 2130969732, 2130969750};
	/**
	 * Holds exactly the same six values, in the same order, as attrsJ6, but the two are separate
	 * array objects. Arrays.equals reports them equal and == does not. Assigning to an element of
	 * one does not change the other.
	 */
	public static final int attrsh[] = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	/**
	 * The value 16843161 is at index 1 here, while attrsj and attrsK6 both hold it at index 0.
	 */
	public static final int attrsi[] = {16842960, 16843161};
	public static final int attrsj[] = {16843161, 16843849, 16843850, 16843851};
	/**
	 * Nine entries: three from the smaller range at indexes 0 to 2, then six from the larger range
	 * at indexes 3 to 8.
	 */
	public static final int attrsk[] = {16842964, 16843919, 16844096, 2130969084, 2130969116, 2130969408, 2130969409, 2130969410, 2130969794};
	/**
	 * Four entries in two adjacent pairs: 2130969785 and 2130969786, then 2130969790 and
	 * 2130969791.
	 */
	public static final int attrsu[] = {2130969785, 2130969786, 2130969790, 2130969791};
	public static final int attrsv[] = {2130969402, 2130969403, 2130969404};
	/**
	 * Empty like attrsd, and for the same reason a different object from it.
	 */
	public static final int attrsz[] = {};
	/**
	 * Four entries, with one smaller-range value first at index 0.
	 */
	public static final int attrsA[] = {16843033, 2130969774, 2130969948, 2130969949};
	/**
	 * Four entries. Its first value, 16843074, is at index 2 in attrsM6.
	 */
	public static final int attrsB[] = {16843074, 2130969941, 2130969942, 2130969943};
	/**
	 * Seven entries, all from the smaller range.
	 */
	public static final int attrsC[] = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
	/**
	 * Twenty-two entries. It starts with 16842804, as attrsC, attrsR0, attrsa6, attrsb6, attrsC8,
	 * attrsH8 and attrsT4 do. Each of those therefore has that value at index 0.
	 */
	public static final int attrsD[] = {16842804, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130969062, 2130969063, 2130969064, 2130969065, 2130969067, 2130969068, 2130969069, 2130969070, 2130969088, 2130969151, 2130969189, 2130969198, 2130969309, 2130969412, 2130969859, 2130969914};
	/**
	 * Among the longest arrays in the class. Only its first two entries, at indexes 0 and 1, come
	 * from the smaller range, and the values rise from there to the end.
	 */
	public static final int attrsE[] = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968616, 2130968622, 2130968623, 2130968624, 2130968625, 2130968652, 2130968712, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968745, 2130968746, 2130968781, 2130968792, 2130968862, 2130968863, 2130968864, 2130968866, 2130968867, 2130968868, 2130968869, 2130968894, 2130968896, 2130968918, 2130968949, 2130969033, 2130969038, 2130969039, 2130969048, 2130969053, 2130969075, 2130969076, 2130969080, 2130969081, 2130969083, 2130969228, 2130969247, 2130969415, 2130969416, 2130969417, 2130969418, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969600, 2130969601, 2130969602, 2130969627, 2130969629, 2130969656, 2130969658, 2130969659, 2130969660, 2130969693, 2130969698, 2130969700, 2130969701, 2130969761, 2130969762, 2130969822, 2130969882, 2130969884, 2130969885, 2130969886, 2130969888, 2130969889, 2130969890, 2130969891, 2130969902, 2130969903, 2130969968, 2130969969, 2130969971, 2130969972, 2130970024, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048};
	/**
	 * Twenty-seven entries, all from the larger range, so indexes 0 to 26 are valid. Ten of them,
	 * 2130968680 to 2130968689, form an unbroken run.
	 */
	public static final int attrsF[] = {2130968650, 2130968663, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130969230, 2130969231, 2130969308, 2130969491, 2130969496, 2130969573, 2130969579, 2130970021, 2130970022};

	/**
	 * From here down to the next array every field is a static final int set from a literal, which
	 * makes it a compile-time constant. javac copies the value into each class that reads it, so
	 * changing a number here takes effect in callers only when they are recompiled. These fields
	 * can also serve as switch case labels.
	 */
	public static final int resA0=12 ;
	public static final int resA1=35 ;
	/**
	 * Begins a run that climbs by one per letter: resA3 to resQ3 hold 0 through 16. The run then
	 * skips 17 and 18, because resR3 is 19.
	 */
	public static final int resA3=0 ;
	/**
	 * resA4 is 4, but resB4 is 6, so no constant with this suffix holds 5. Values run on from
	 * there up to resF4 at 10.
	 */
	public static final int resA4=4 ;
	public static final int resA5=6 ;
	public static final int resA6=3 ;
	/**
	 * Ends a run that starts at resi7 = 0 and climbs by one up to resz7 = 17. The run continues
	 * here from 18 and reaches resZ7 = 43 with no gaps.
	 */
	public static final int resA7=18 ;
	/**
	 * Ends a run that starts at resa8 = 44 and climbs by one, except that ress8 jumps to 64 and
	 * skips 62 and 63. resB8 = 73 is the largest value in the class.
	 */
	public static final int resA8=72 ;
	/**
	 * resA0 to resJ0 count up from 12 to 21, but resK0 is 23, so 22 is missing from this run.
	 * resc0 does hold 22, in a separate lowercase run.
	 */
	public static final int resB0=13 ;
	public static final int resB1=36 ;
	public static final int resB3=1 ;
	public static final int resB4=6 ;
	public static final int resB5=7 ;
	public static final int resB6=4 ;
	public static final int resB7=19 ;
	public static final int resB8=73 ;
	public static final int resC0=14 ;
	public static final int resC1=37 ;
	public static final int resC3=2 ;
	public static final int resC4=7 ;
	public static final int resC5=8 ;
	public static final int resC6=5 ;
	public static final int resC7=20 ;
	public static final int resD0=15 ;
	public static final int resD1=39 ;
	public static final int resD3=3 ;
	public static final int resD4=8 ;
	public static final int resD5=9 ;
	public static final int resD6=6 ;
	public static final int resD7=21 ;
	/**
	 * Starts a short run of its own: resD8, resE8 and resF8 hold 0, 1 and 2. Many other constants
	 * also hold 0, so a value alone cannot tell which name, or which array, it came from.
	 */
	public static final int resD8=0 ;
	public static final int resE0=16 ;
	public static final int resE1=40 ;
	public static final int resE3=4 ;
	public static final int resE4=9 ;
	public static final int resE5=10 ;
	public static final int resE6=7 ;
	public static final int resE7=22 ;
	public static final int resE8=1 ;
	public static final int resF0=17 ;
	public static final int resF1=41 ;
	public static final int resF3=5 ;
	public static final int resF4=10 ;
	public static final int resF5=11 ;
	public static final int resF6=8 ;
	public static final int resF7=23 ;
	public static final int resF8=2 ;
	/**
	 * Begins the single-letter run: resG to resZ hold 0 through 19, one step per letter.
	 */
	public static final int resG=0 ;
	public static final int resG0=18 ;
	public static final int resG3=6 ;
	public static final int resG5=12 ;
	public static final int resG6=9 ;
	public static final int resG7=24 ;
	public static final int resH=1 ;
	public static final int resH0=19 ;
	/**
	 * resH1 to resN1 hold 0 through 6. After that, resQ1 and resT1 each begin new runs at 0.
	 */
	public static final int resH1=0 ;
	public static final int resH3=7 ;
	public static final int resH5=13 ;
	public static final int resH7=25 ;
	public static final int resI=2 ;
	public static final int resI0=20 ;
	public static final int resI1=1 ;
	public static final int resI3=8 ;
	public static final int resI5=14 ;
	public static final int resI7=26 ;
	public static final int resJ=3 ;
	public static final int resJ0=21 ;
	public static final int resJ1=2 ;
	public static final int resJ3=9 ;
	public static final int resJ4=0 ;
	public static final int resJ5=15 ;
	public static final int resJ7=27 ;
	public static final int resK=4 ;
	public static final int resK0=23 ;
	public static final int resK1=3 ;
	public static final int resK3=10 ;
	public static final int resK4=1 ;
	public static final int resK7=28 ;
	public static final int resL=5 ;
	public static final int resL1=4 ;
	public static final int resL2=0 ;
	public static final int resL3=11 ;
	public static final int resL7=29 ;
	public static final int resM=6 ;
	public static final int resM1=5 ;
	public static final int resM2=1 ;
	public static final int resM3=12 ;
	public static final int resM4=0 ;
	public static final int resM7=30 ;
	public static final int resN=7 ;
	public static final int resN1=6 ;
	public static final int resN3=13 ;
	public static final int resN4=1 ;
	public static final int resN7=31 ;
	public static final int resO=8 ;
	public static final int resO3=14 ;
	public static final int resO6=0 ;
	public static final int resO7=32 ;
	public static final int resP=9 ;
	/**
	 * resP0 and resP2 both hold 0. Names that differ only in their digit need not differ in value.
	 */
	public static final int resP0=0 ;
	public static final int resP2=0 ;
	public static final int resP3=15 ;
	public static final int resP7=33 ;
	public static final int resQ=10 ;
	public static final int resQ1=0 ;
	public static final int resQ3=16 ;
	public static final int resQ4=0 ;
	public static final int resQ7=34 ;
	public static final int resR=11 ;
	public static final int resR1=1 ;
	public static final int resR2=0 ;
	public static final int resR3=19 ;
	public static final int resR4=1 ;
	public static final int resR7=35 ;
	public static final int resS=12 ;
	public static final int resS0=0 ;
	public static final int resS2=1 ;
	public static final int resS3=20 ;
	public static final int resS4=2 ;
	public static final int resS5=0 ;
	public static final int resS6=0 ;
	public static final int resS7=36 ;
	public static final int resT=13 ;
	/**
	 * resT0 is 1 and resU0 is 3, so this run skips 2. It then climbs by one to resZ0 = 8.
	 */
	public static final int resT0=1 ;
	public static final int resT1=0 ;
	public static final int resT3=21 ;
	public static final int resT6=1 ;
	public static final int resT7=37 ;
	public static final int resU=14 ;
	public static final int resU0=3 ;
	public static final int resU1=1 ;
	public static final int resU4=0 ;
	public static final int resU6=2 ;
	public static final int resU7=38 ;
	public static final int resV=15 ;
	public static final int resV0=4 ;
	public static final int resV1=2 ;
	public static final int resV3=0 ;
	public static final int resV4=1 ;
	public static final int resV6=3 ;
	public static final int resV7=39 ;
	public static final int resW=16 ;
	public static final int resW0=5 ;
	/**
	 * Starts a run that crosses from capital to lowercase names: resW2, resX2 and resY2 are 0 to
	 * 2, and resa2 to resu2 carry on from 3 to 23.
	 */
	public static final int resW2=0 ;
	public static final int resW3=1 ;
	public static final int resW4=2 ;
	public static final int resW5=0 ;
	public static final int resW6=4 ;
	public static final int resW7=40 ;
	public static final int resX=17 ;
	public static final int resX0=6 ;
	public static final int resX1=0 ;
	public static final int resX2=1 ;
	public static final int resX3=2 ;
	public static final int resX6=5 ;
	public static final int resX7=41 ;
	public static final int resY=18 ;
	public static final int resY0=7 ;
	public static final int resY1=1 ;
	public static final int resY2=2 ;
	public static final int resY3=3 ;
	public static final int resY6=6 ;
	public static final int resY7=42 ;
	public static final int resZ=19 ;
	public static final int resZ0=8 ;
	public static final int resZ1=2 ;
	public static final int resZ4=0 ;
	public static final int resZ5=0 ;
	public static final int resZ6=7 ;
	public static final int resZ7=43 ;
	/**
	 * Has the same value, 20, as resI0. The lowercase run resa0 to resg0 climbs from 20 to 26 and
	 * overlaps the capital run's values.
	 */
	public static final int resa0=20 ;
	/**
	 * Starts a run that climbs by one from 9 through resz1 = 34 and on into resA1 = 35 to resC1 =
	 * 37. resD1 is 39, so 38 is skipped.
	 */
	public static final int resa1=9 ;
	public static final int resa2=3 ;
	public static final int resa4=1 ;
	public static final int resa5=1 ;
	public static final int resa7=8 ;
	public static final int resa8=44 ;
	public static final int resb0=21 ;
	public static final int resb1=10 ;
	public static final int resb2=4 ;
	public static final int resb4=2 ;
	public static final int resb5=2 ;
	public static final int resb7=9 ;
	public static final int resb8=45 ;
	public static final int resc0=22 ;
	public static final int resc1=11 ;
	public static final int resc2=5 ;
	public static final int resc4=3 ;
	public static final int resc5=3 ;
	public static final int resc7=10 ;
	public static final int resc8=46 ;
	public static final int resd0=23 ;
	public static final int resd1=12 ;
	public static final int resd2=6 ;
	public static final int resd4=4 ;
	public static final int resd5=4 ;
	public static final int resd6=0 ;
	/**
	 * resa7 to resc7 are 8 to 10, but resd7 is 12 and rese7 is 14. These are the same values that
	 * resu7 and resw7 hold in the later run.
	 */
	public static final int resd7=12 ;
	public static final int resd8=47 ;
	public static final int rese0=24 ;
	public static final int rese1=13 ;
	public static final int rese2=7 ;
	public static final int rese4=5 ;
	public static final int rese6=1 ;
	public static final int rese7=14 ;
	public static final int rese8=48 ;
	public static final int resf0=25 ;
	public static final int resf1=14 ;
	public static final int resf2=8 ;
	/**
	 * rese4 is 5 and resf4 is 7, so this run has no 6. It ends at resi4 = 10.
	 */
	public static final int resf4=7 ;
	public static final int resf6=2 ;
	public static final int resf8=49 ;
	public static final int resg0=26 ;
	public static final int resg1=15 ;
	public static final int resg2=9 ;
	public static final int resg4=8 ;
	public static final int resg6=3 ;
	/**
	 * resg7 and resi7 both hold 0, and resi7 is the one that begins the long run up to resZ7.
	 */
	public static final int resg7=0 ;
	public static final int resg8=50 ;
	public static final int resh1=16 ;
	public static final int resh2=10 ;
	public static final int resh4=9 ;
	public static final int resh6=4 ;
	public static final int resh8=51 ;
	public static final int resi1=17 ;
	public static final int resi2=11 ;
	public static final int resi4=10 ;
	public static final int resi6=5 ;
	public static final int resi7=0 ;
	public static final int resi8=52 ;
	public static final int resj1=18 ;
	public static final int resj2=12 ;
	public static final int resj6=6 ;
	public static final int resj7=1 ;
	public static final int resj8=53 ;
	public static final int resk0=0 ;
	public static final int resk1=19 ;
	public static final int resk2=13 ;
	public static final int resk4=0 ;
	public static final int resk6=7 ;
	public static final int resk7=2 ;
	public static final int resk8=54 ;
	/**
	 * Begins a run in which resl to rest hold 0 through 8, one step per letter.
	 */
	public static final int resl=0 ;
	public static final int resl0=1 ;
	public static final int resl1=20 ;
	public static final int resl2=14 ;
	public static final int resl4=1 ;
	public static final int resl6=8 ;
	public static final int resl7=3 ;
	public static final int resl8=55 ;
	public static final int resm=1 ;
	public static final int resm0=2 ;
	public static final int resm1=21 ;
	public static final int resm2=15 ;
	public static final int resm4=2 ;
	public static final int resm6=9 ;
	public static final int resm7=4 ;
	public static final int resm8=56 ;
	public static final int resn=2 ;
	public static final int resn1=22 ;
	public static final int resn2=16 ;
	public static final int resn4=3 ;
	public static final int resn7=5 ;
	public static final int resn8=57 ;
	public static final int reso=3 ;
	public static final int reso0=0 ;
	public static final int reso1=23 ;
	public static final int reso2=17 ;
	public static final int reso4=4 ;
	public static final int reso5=0 ;
	public static final int reso7=6 ;
	public static final int reso8=58 ;
	public static final int resp=4 ;
	public static final int resp0=1 ;
	public static final int resp1=24 ;
	public static final int resp2=18 ;
	public static final int resp4=5 ;
	public static final int resp5=1 ;
	public static final int resp6=2 ;
	public static final int resp7=7 ;
	public static final int resp8=59 ;
	public static final int resq=5 ;
	public static final int resq0=2 ;
	public static final int resq1=25 ;
	public static final int resq2=19 ;
	public static final int resq4=6 ;
	public static final int resq5=2 ;
	public static final int resq6=3 ;
	public static final int resq7=8 ;
	public static final int resq8=60 ;
	public static final int resr=6 ;
	public static final int resr0=3 ;
	public static final int resr1=26 ;
	public static final int resr2=20 ;
	public static final int resr4=7 ;
	public static final int resr5=3 ;
	public static final int resr6=4 ;
	public static final int resr7=9 ;
	public static final int resr8=61 ;
	public static final int ress=7 ;
	public static final int ress0=4 ;
	public static final int ress1=27 ;
	public static final int ress2=21 ;
	public static final int ress3=0 ;
	public static final int ress4=8 ;
	public static final int ress5=4 ;
	public static final int ress6=5 ;
	public static final int ress7=10 ;
	/**
	 * The jump from resr8 = 61 to this 64 leaves 62 and 63 unused in this run.
	 */
	public static final int ress8=64 ;
	public static final int rest=8 ;
	public static final int rest0=5 ;
	public static final int rest1=28 ;
	public static final int rest2=22 ;
	public static final int rest3=1 ;
	public static final int rest4=9 ;
	public static final int rest6=6 ;
	public static final int rest7=11 ;
	public static final int rest8=65 ;
	public static final int resu0=6 ;
	public static final int resu1=29 ;
	public static final int resu2=23 ;
	public static final int resu3=2 ;
	public static final int resu5=0 ;
	public static final int resu7=12 ;
	public static final int resu8=66 ;
	public static final int resv0=7 ;
	public static final int resv1=30 ;
	public static final int resv3=3 ;
	public static final int resv5=1 ;
	public static final int resv7=13 ;
	public static final int resv8=67 ;
	/**
	 * resw, resx and resy hold 0, 1 and 2. This is a third single-letter run that restarts at 0.
	 */
	public static final int resw=0 ;
	public static final int resw0=8 ;
	public static final int resw1=31 ;
	public static final int resw2=0 ;
	public static final int resw3=4 ;
	public static final int resw4=0 ;
	public static final int resw5=2 ;
	public static final int resw7=14 ;
	public static final int resw8=68 ;
	public static final int resx=1 ;
	public static final int resx0=9 ;
	public static final int resx1=32 ;
	public static final int resx2=1 ;
	public static final int resx3=5 ;
	public static final int resx4=1 ;
	public static final int resx5=3 ;
	public static final int resx6=0 ;
	public static final int resx7=15 ;
	public static final int resx8=69 ;
	public static final int resy=2 ;
	public static final int resy0=10 ;
	public static final int resy1=33 ;
	public static final int resy3=6 ;
	public static final int resy4=2 ;
	public static final int resy5=4 ;
	public static final int resy6=1 ;
	public static final int resy7=16 ;
	public static final int resy8=70 ;
	public static final int resz0=11 ;
	public static final int resz1=34 ;
	public static final int resz4=3 ;
	public static final int resz5=5 ;
	public static final int resz6=2 ;
	public static final int resz7=17 ;
	public static final int resz8=71 ;
	/**
	 * From here on the arrays use the form int[] x = new int[]{...}. It gives the same type and
	 * result as the int x[] = {...} form above. Each array is filled once during class
	 * initialization.
	 */
	public static final int[] attrsh0 = new int[]{16843065, 2130969217, 2130969255, 2130969506, 2130969721, 2130969723, 2130969981, 2130969984, 2130969989};
	public static final int[] attrsi0 = new int[]{2130968620, 2130968671, 2130969084, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969221, 2130969501, 2130969565, 2130969592, 2130969594, 2130969595, 2130969670};
	public static final int[] attrsj0 = new int[]{16843072, 2130968924, 2130969272, 2130969707, 2130969715};
	/**
	 * Twenty-four entries. It shares the run 2130969438 to 2130969599 with attrse3 but lacks
	 * 2130969597. As a result, 2130969599 is at index 20 here and at index 7 in attrse3.
	 */
	public static final int[] attrsn0 = new int[]{16843039, 16843040, 16843840, 2130968671, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968704, 2130968705, 2130968706, 2130968707, 2130969206, 2130969438, 2130969439, 2130969440, 2130969592, 2130969594, 2130969595, 2130969599, 2130969707, 2130969715, 2130969720};
	/**
	 * A single-element array, so only index 0 is valid.
	 */
	public static final int[] attrsL0 = new int[]{2130968631};
	public static final int[] attrsM0 = new int[]{2130969655, 2130969718};
	/**
	 * Thirteen entries, two from the smaller range first. Its value at index 0 is the one attrsc
	 * holds.
	 */
	public static final int[] attrsN0 = new int[]{16843071, 16843072, 2130968756, 2130968757, 2130968758, 2130968760, 2130968761, 2130968762, 2130968940, 2130968941, 2130968943, 2130968944, 2130968946};
	/**
	 * Eleven consecutive values from 2130968764 to 2130968774, so in this array an entry's index
	 * equals its value minus 2130968764. For example, 2130968770 is at index 6.
	 */
	public static final int[] attrsO0 = new int[]{2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774};
	public static final int[] attrsQ0 = new int[]{16843016, 2130968778, 2130968779, 2130968780};
	/**
	 * Seven smaller-range values at indexes 0 to 6 come before the larger ones. 2130969707 and
	 * 2130969715 appear next to each other here, as they do in many arrays in this class.
	 */
	public static final int[] attrsR0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968784, 2130968785, 2130968789, 2130968790, 2130968793, 2130968794, 2130968795, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968808, 2130968809, 2130968810, 2130968812, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130969102, 2130969218, 2130969234, 2130969239, 2130969674, 2130969707, 2130969715, 2130969728, 2130969904, 2130969919};
	public static final int[] attrsG1 = new int[]{2130968783, 2130968804, 2130968805, 2130968806, 2130969704, 2130969751, 2130969753};
	public static final int[] attrsO1 = new int[]{2130969256, 2130969258, 2130969259};
	public static final int[] attrsP1 = new int[]{2130968838, 2130968841};
	public static final int[] attrsS1 = new int[]{2130968839, 2130969469, 2130969705};
	public static final int[] attrsW1 = new int[]{2130968853, 2130968854, 2130968855, 2130968947, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969133, 2130969200, 2130969495, 2130969682, 2130969684, 2130969795, 2130969951, 2130969953, 2130969954, 2130969961, 2130969964, 2130969967};
	public static final int[] attrsv2 = new int[]{2130969324, 2130969325};
	public static final int[] attrsy2 = new int[]{16843173, 16843551, 16844359, 2130968632, 2130969304};
	public static final int[] attrsz2 = new int[]{16843015, 2130968737, 2130968747, 2130968748};
	/**
	 * 16843071 is at index 11. Unlike attrsD2, this array contains both 2130969344 and 2130969367.
	 */
	public static final int[] attrsA2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968640, 2130968693, 2130968694, 2130968695, 2130968776, 2130968929, 2130968930, 2130969061, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969208, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969373, 2130969374, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969388, 2130969407, 2130969556, 2130969557, 2130969608, 2130969616, 2130969625, 2130969650, 2130969651, 2130969652, 2130969992, 2130969994, 2130969996, 2130970029};
	public static final int[] attrsB2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968693, 2130968694, 2130968695, 2130968776, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968926, 2130968929, 2130968930, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969208, 2130969316, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969373, 2130969374, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969388, 2130969400, 2130969407};
	public static final int[] attrsC2 = new int[]{2130968932, 2130969621};
	/**
	 * Shares long runs with attrsA2 but skips 2130969344 and 2130969367. Past those points the
	 * shared values sit at different indexes in the two arrays, so an index taken from one cannot
	 * be used with the other.
	 */
	public static final int[] attrsD2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968640, 2130968693, 2130968694, 2130968695, 2130968776, 2130968925, 2130968929, 2130968930, 2130969032, 2130969061, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969208, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969368, 2130969369, 2130969370, 2130969371, 2130969373, 2130969374, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969388, 2130969407, 2130969556, 2130969557, 2130969608, 2130969616, 2130969625, 2130969652, 2130969994, 2130969996};
	public static final int[] attrsE2 = new int[]{2130969303, 2130969793};
	/**
	 * Seven entries, starting with the single value of attrsb.
	 */
	public static final int[] attrsF2 = new int[]{16842931, 2130969320, 2130969321, 2130969323, 2130969372, 2130969386, 2130969387};
	public static final int[] attrsG2 = new int[]{2130968649, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969015, 2130969016, 2130969017, 2130969503};
	public static final int[] attrsH2 = new int[]{2130968646, 2130968647, 2130968690, 2130968861, 2130969066, 2130969205, 2130969760, 2130969925};
	/**
	 * Its only value, 2130969084, is at index 0 here, index 1 in attrsJ2 and index 4 in attrsN2.
	 */
	public static final int[] attrsI2 = new int[]{2130969084};
	public static final int[] attrsJ2 = new int[]{2130968852, 2130969084, 2130969126, 2130969127, 2130969218, 2130969728, 2130969742};
	/**
	 * Two consecutive values. attrsO2 holds just the first of them, so for 2130968696 both arrays
	 * agree on index 0.
	 */
	public static final int[] attrsK2 = new int[]{2130968696, 2130968697};
	public static final int[] attrsN2 = new int[]{16842766, 2130968671, 2130968672, 2130968711, 2130969084, 2130969102, 2130969141, 2130969142, 2130969218, 2130969232, 2130969493, 2130969646, 2130969674, 2130969707, 2130969715, 2130969728, 2130970013};
	public static final int[] attrsO2 = new int[]{2130968696};
	public static final int[] attrsQ2 = new int[]{2130969289, 2130969413};
	/**
	 * Seven consecutive values, 2130969190 to 2130969196, at indexes 0 to 6.
	 */
	public static final int[] attrsT2 = new int[]{2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196};
	public static final int[] attrsU2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969188, 2130969197, 2130969198, 2130969199, 2130970001};
	public static final int[] attrsV2 = new int[]{16843017, 16843264, 2130969202};
	/**
	 * Three entries. 16842961 is at index 2 here but at index 1 in attrsa3, which leaves out
	 * 16842960.
	 */
	public static final int[] attrsZ2 = new int[]{16842755, 16842960, 16842961};
	public static final int[] attrsa3 = new int[]{16842755, 16842961};
	public static final int[] attrsb3 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
	public static final int[] attrsc3 = new int[]{16843173, 16844052};
	public static final int[] attrsd3 = new int[]{2130968634, 2130968708, 2130968730, 2130968948, 2130969003, 2130969248, 2130969249, 2130969250, 2130969251, 2130969590, 2130969676, 2130969677, 2130969678, 2130970031};
	public static final int[] attrse3 = new int[]{2130969438, 2130969439, 2130969440, 2130969592, 2130969594, 2130969595, 2130969597, 2130969599};
	public static final int[] attrsf3 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969007, 2130969204, 2130969556, 2130969558, 2130969992, 2130969994, 2130969996};
	/**
	 * Twenty-one entries, the same length as attrsi3 and with the same first sixteen values. Here
	 * the tail is 2130970033 to 2130970037, so 2130970033 is at index 16. In attrsi3 the tail
	 * starts at 2130970032, which puts 2130970033 at index 17.
	 */
	public static final int[] attrsg3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969007, 2130969204, 2130969556, 2130969558, 2130969994, 2130969996, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037};
	public static final int[] attrsh3 = new int[]{2130969007, 2130969061, 2130969204, 2130969301, 2130969558, 2130969608, 2130969610, 2130969611, 2130969612, 2130969613, 2130969754, 2130969994};
	/**
	 * Ends with 2130970032 to 2130970036, one step lower than the tail of attrsg3.
	 */
	public static final int[] attrsi3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969007, 2130969204, 2130969556, 2130969558, 2130969994, 2130969996, 2130970032, 2130970033, 2130970034, 2130970035, 2130970036};
	public static final int[] attrsj3 = new int[]{2130969204, 2130969558, 2130969559, 2130969560, 2130969580, 2130969582, 2130969583, 2130969998, 2130969999, 2130970000, 2130970026, 2130970027, 2130970028};
	/**
	 * Shares the long 2130969326-onward run with attrsA2 but skips 2130969360, so entries after
	 * that point sit one index earlier than a full run would put them.
	 */
	public static final int[] attrsk3 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968693, 2130968694, 2130968695, 2130968776, 2130968929, 2130968930, 2130969208, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969373, 2130969374, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969388, 2130969407, 2130969492, 2130969498, 2130969505, 2130969509};
	public static final int[] attrsl3 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969043, 2130969051, 2130969499, 2130969727};
	public static final int[] attrsm3 = new int[]{16842931, 16842996, 16842997, 16843137};
	public static final int[] attrsn3 = new int[]{2130969253, 2130969257};
	public static final int[] attrso3 = new int[]{16843436, 16843437};
	public static final int[] attrsp3 = new int[]{2130968664, 2130968665, 2130968666, 2130968667, 2130968671};
	/**
	 * Six consecutive values, 2130969441 to 2130969446.
	 */
	public static final int[] attrsq3 = new int[]{2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446};
	public static final int[] attrsr3 = new int[]{16843296, 16843916, 2130969074, 2130969746, 2130969747, 2130969748, 2130969749};
	public static final int[] attrsz3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968671, 2130968672, 2130968958, 2130969084, 2130969233, 2130969235, 2130969236, 2130969237, 2130969240, 2130969241, 2130969674, 2130969707, 2130969715, 2130969796, 2130969797, 2130969966};
	public static final int[] attrsU3 = new int[]{16842766, 2130968782, 2130969704, 2130969753};
	public static final int[] attrsZ3 = new int[]{16843277, 2130968671, 2130969018, 2130969019, 2130969020, 2130969021, 2130969572, 2130969657, 2130970053, 2130970054, 2130970055};
	public static final int[] attrsj4 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969270, 2130969282, 2130969283, 2130969290, 2130969291, 2130969296};
	public static final int[] attrsu4 = new int[]{16843237, 2130968759, 2130968784, 2130968786, 2130968787, 2130968788, 2130968789, 2130969674, 2130969707, 2130969715, 2130969787, 2130969796, 2130969797};
	/**
	 * Eleven entries ending with 2130970015 at index 10. attrsI4 holds the same value at index 1
	 * and attrsN6 at index 0.
	 */
	public static final int[] attrsv4 = new int[]{16843015, 2130968737, 2130968739, 2130968741, 2130968742, 2130968747, 2130968775, 2130968791, 2130969105, 2130969112, 2130970015};
	public static final int[] attrsG4 = new int[]{2130969788, 2130969789};
	public static final int[] attrsH4 = new int[]{2130969044, 2130969049, 2130969050, 2130969052, 2130969310};
	public static final int[] attrsI4 = new int[]{2130968747, 2130970015};
	/**
	 * This pair also appears, in the same order, at indexes 6 and 7 of attrsK5 and at the end of
	 * several other arrays.
	 */
	public static final int[] attrsL4 = new int[]{2130969707, 2130969715};
	public static final int[] attrsO4 = new int[]{2130969928, 2130969929, 2130969930, 2130969931, 2130969985, 2130969986, 2130969987};
	/**
	 * Differs from attrsT4 only at index 0. Indexes 1 and 2 hold the same values in both.
	 */
	public static final int[] attrsP4 = new int[]{16843958, 16844159, 2130969412};
	public static final int[] attrsT4 = new int[]{16842804, 16844159, 2130969412};
	public static final int[] attrsX4 = new int[]{2130968671, 2130968840, 2130969302};
	public static final int[] attrsY4 = new int[]{2130969432, 2130969434, 2130969565, 2130969805, 2130969952};
	public static final int[] attrse5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
	public static final int[] attrsf5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968633, 2130968933, 2130969240, 2130969241, 2130969574, 2130969722, 2130969974};
	public static final int[] attrsg5 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969645, 2130969798};
	/**
	 * Six consecutive values, 2130969510 to 2130969515.
	 */
	public static final int[] attrsh5 = new int[]{2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515};
	public static final int[] attrsi5 = new int[]{2130968637, 2130968640, 2130969061, 2130969555, 2130969557, 2130969608, 2130969650, 2130969651, 2130969652, 2130969994};
	public static final int[] attrsj5 = new int[]{2130969581, 2130969584};
	public static final int[] attrsk5 = new int[]{2130968644, 2130969004, 2130969316, 2130969516, 2130969556, 2130969729};
	public static final int[] attrsl5 = new int[]{2130969022, 2130969317};
	public static final int[] attrsm5 = new int[]{2130969856, 2130969857, 2130969858};
	public static final int[] attrsn5 = new int[]{16843093, 16843097, 16843173, 2130969437, 2130969707};
	public static final int[] attrst5 = new int[]{2130968614, 2130968671, 2130969084, 2130969268, 2130969269, 2130969274, 2130969275, 2130969279, 2130969280, 2130969281, 2130969293, 2130969294, 2130969295, 2130969296, 2130969307, 2130969500};
	public static final int[] attrsK5 = new int[]{2130969211, 2130969277, 2130969502, 2130969592, 2130969597, 2130969599, 2130969707, 2130969715};
	/**
	 * Thirty-six entries, so only indexes 0 to 35 are valid. Constants above 35, such as resA8 =
	 * 72, would throw ArrayIndexOutOfBoundsException if used with this array.
	 */
	public static final int[] attrsL5 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968714, 2130969049, 2130969050, 2130969072, 2130969084, 2130969211, 2130969269, 2130969271, 2130969273, 2130969274, 2130969275, 2130969276, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969292, 2130969294, 2130969296, 2130969297, 2130969500, 2130969707, 2130969715, 2130969799, 2130969800, 2130969801, 2130969802, 2130969975};
	public static final int[] attrsM5 = new int[]{2130968837, 2130969855};
	public static final int[] attrsN5 = new int[]{2130968651, 2130969058, 2130969059, 2130969060, 2130969411, 2130969488, 2130969497, 2130969561, 2130969570, 2130969586, 2130969675, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969976, 2130969977, 2130969978};
	public static final int[] attrsO5 = new int[]{16843126, 16843465, 2130969589};
	public static final int[] attrsP5 = new int[]{2130969784};
	public static final int[] attrsQ5 = new int[]{16842972, 16843551, 2130969360, 2130969556, 2130970029};
	public static final int[] attrsR5 = new int[]{2130969469};
	public static final int[] attrsT5 = new int[]{2130969507, 2130970020};
	public static final int[] attrsU5 = new int[]{2130969591, 2130969598};
	public static final int[] attrsV5 = new int[]{16842948, 16842987, 16842993, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969318, 2130969673, 2130969759, 2130969775};
	public static final int[] attrsX5 = new int[]{2130969262};
	public static final int[] attrsY5 = new int[]{2130968703};
	public static final int[] attrsa6 = new int[]{16842804, 16843087, 16843088, 2130968671, 2130969023, 2130969025, 2130969084, 2130969201, 2130969219, 2130969565, 2130969796, 2130969797, 2130969950};
	public static final int[] attrsb6 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968638, 2130968639, 2130968653, 2130968661, 2130968671, 2130968842, 2130968923, 2130969024, 2130969207, 2130969211, 2130969219, 2130969242, 2130969315, 2130969653, 2130969654, 2130969690, 2130969691, 2130969692, 2130969803, 2130969812, 2130970014, 2130970030};
	public static final int[] attrsc6 = new int[]{2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963};
	public static final int[] attrsn6 = new int[]{2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130969707, 2130969715, 2130969796, 2130969797};
	public static final int[] attrso6 = new int[]{16843039, 16843040, 16843840, 2130968671, 2130968698, 2130968952, 2130969707, 2130969715};
	public static final int[] attrsu6 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969209, 2130969210, 2130969305, 2130969306, 2130969508, 2130969926, 2130969927, 2130969932, 2130969933, 2130969934, 2130969938, 2130969939, 2130969940, 2130969944, 2130969945, 2130969946, 2130969981, 2130969982, 2130969983, 2130969988};
	public static final int[] attrsv6 = new int[]{2130969756, 2130969757, 2130969758};
	public static final int[] attrsw6 = new int[]{16843039, 2130968612, 2130968641, 2130968668, 2130968671, 2130968672, 2130969084, 2130969489, 2130969707, 2130969715};
	public static final int[] attrsH6 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969628};
	public static final int[] attrsI6 = new int[]{16842960, 2130968931};
	/**
	 * Same contents as attrsh but a distinct array object.
	 */
	public static final int[] attrsJ6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	/**
	 * Only index 0 is valid. Its value is the second entry of attrsi.
	 */
	public static final int[] attrsK6 = new int[]{16843161};
	public static final int[] attrsL6 = new int[]{2130969026};
	public static final int[] attrsM6 = new int[]{16843044, 16843045, 16843074, 2130969731, 2130969768, 2130969818, 2130969819, 2130969823, 2130969935, 2130969936, 2130969937, 2130969980, 2130969990, 2130969991};
	public static final int[] attrsN6 = new int[]{2130970015};
	/**
	 * Three entries. 16842754 is at index 0 here, as it is in attrsf5.
	 */
	public static final int[] attrsP6 = new int[]{16842754, 16842994, 16843087};
	/**
	 * Twenty-seven entries, all between 2130969826 and 2130969854. It skips 2130969848 and
	 * 2130969851, so from 2130969849 onward, index no longer equals value minus 2130969826.
	 */
	public static final int[] attrsQ6 = new int[]{2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969849, 2130969850, 2130969852, 2130969853, 2130969854};
	/**
	 * Sixteen entries: twelve from the smaller range at indexes 0 to 11, then four from the larger
	 * range at 12 to 15.
	 */
	public static final int[] attrsR6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969189, 2130969198, 2130969859, 2130969914};
	public static final int[] attrsf7 = new int[]{2130969909};
	/**
	 * Seven smaller-range values come first. The pair 2130969707 and 2130969715 appears here as
	 * well, followed by more larger-range values.
	 */
	public static final int[] attrsh7 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130969005, 2130969006, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969113, 2130969114, 2130969117, 2130969213, 2130969214, 2130969215, 2130969216, 2130969224, 2130969225, 2130969226, 2130969227, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969618, 2130969619, 2130969620, 2130969642, 2130969643, 2130969644, 2130969707, 2130969715, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969809, 2130969810, 2130969811};
	public static final int[] attrsC8 = new int[]{16842804, 2130969100, 2130969101};
	/**
	 * The six consecutive values 2130968934 to 2130968939 are at indexes 5 to 10 here, but at
	 * indexes 3 to 8 in attrsa.
	 */
	public static final int[] attrsG8 = new int[]{16842927, 16843072, 2130968738, 2130968850, 2130968851, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130969431, 2130969433, 2130969490, 2130969500, 2130969563, 2130969564, 2130969628, 2130969804, 2130969806, 2130969807, 2130969951, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959, 2130969960, 2130969962, 2130969963};
	public static final int[] attrsH8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968671};
	/**
	 * Twelve entries: nine consecutive values 16843552 to 16843560, then 16843770, 16843840 and
	 * 2130969992.
	 */
	public static final int[] attrsI8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969992};
	public static final int[] attrsJ8 = new int[]{16842960, 2130968659, 2130968927, 2130968928, 2130969078, 2130969317, 2130969553, 2130969608, 2130969776, 2130969993, 2130969995};
	public static final int[] attrsK8 = new int[]{2130968931, 2130969666, 2130969667, 2130969668, 2130969669};
	public static final int[] attrsL8 = new int[]{16842752, 16842970, 2130969593, 2130969596, 2130969924};
	public static final int[] attrsM8 = new int[]{16842964, 2130968671, 2130968672};
	/**
	 * Only index 0 is valid.
	 */
	public static final int[] attrsN8 = new int[]{16842948};
	/**
	 * Three entries in rising order, so only indexes 0 to 2 are valid. Any constant above 2 would
	 * throw if used with this array.
	 */
	public static final int[] attrsO8 = new int[]{16842960, 16842994, 16842995};

}
