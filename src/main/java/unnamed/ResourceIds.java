/*
 * Holds integer values in mutable static fields and arrays and computes nothing. The single int
 * fields use letter-plus-digit names, several share the same value, and a few have no initializer,
 * so they read as 0. Each array lists its values in strictly ascending order, and the arrays
 * overlap heavily. Nothing is final, so every value is set when the class initializes and can be
 * reassigned by any code afterwards, with every reader seeing the change.
 */
package unnamed;

/**
 * Declared abstract and holding only static members, so it is used through the class name;
 * abstract prevents direct instantiation, though a subclass could still be created.
 */
public abstract class ResourceIds {
    /**
     * These fields are static but not final, so they are not compile-time constants. Javac does
     * not inline them into other classes, each read fetches the current value, and an assignment
     * anywhere changes what every later reader sees.
     */
    public static int constantA = 30;
    /**
     * The same number recurs under different names: 101 appears here, in constantH3 and in
     * constanta2. A value alone therefore does not tell which field it came from.
     */
    public static int constantA0 = 101;
    public static int constantA1 = 75;
    public static int constantA2 = 15;
    public static int constantA3 = 92;
    public static int constantA4 = 12;
    public static int constantB = 31;
    public static int constantB0 = 102;
    public static int constantB1 = 76;
    public static int constantB2 = 16;
    public static int constantB3 = 94;
    public static int constantB4 = 13;
    /**
     * With no initializer, constantB5 holds the default 0 until it is assigned. The same is true
     * of constantM5, constantR5, constantU5, constantV0, constantb, constantc4, constanth6,
     * constanto4 and constantp2.
     */
    public static int constantB5;
    public static int constantC = 32;
    public static int constantC0 = 104;
    public static int constantC1 = 77;
    public static int constantC2 = 17;
    public static int constantC3 = 95;
    public static int constantC4 = 15;
    /**
     * The digit-5 fields from constantC5 to constantK5 run 1 through 9, one step per letter.
     */
    public static int constantC5 = 1;
    public static int constantD = 33;
    public static int constantD0 = 105;
    public static int constantD1 = 78;
    public static int constantD2 = 18;
    public static int constantD3 = 96;
    public static int constantD4 = 16;
    public static int constantD5 = 2;
    public static int constantE = 35;
    public static int constantE0 = 106;
    public static int constantE1 = 79;
    public static int constantE2 = 19;
    public static int constantE3 = 97;
    public static int constantE4 = 17;
    public static int constantE5 = 3;
    public static int constantF = 54;
    public static int constantF0 = 107;
    public static int constantF1 = 80;
    public static int constantF2 = 20;
    public static int constantF3 = 98;
    public static int constantF4 = 18;
    public static int constantF5 = 4;
    public static int constantG = 55;
    public static int constantG0 = 108;
    public static int constantG1 = 81;
    public static int constantG2 = 21;
    public static int constantG3 = 100;
    public static int constantG4 = 19;
    public static int constantG5 = 5;
    public static int constantH = 56;
    public static int constantH0 = 109;
    public static int constantH1 = 82;
    public static int constantH2 = 22;
    public static int constantH3 = 101;
    public static int constantH4 = 22;
    public static int constantH5 = 6;
    public static int constantI = 57;
    public static int constantI0 = 111;
    public static int constantI1 = 83;
    public static int constantI2 = 23;
    public static int constantI3 = 102;
    public static int constantI4 = 23;
    public static int constantI5 = 7;
    public static int constantJ = 58;
    public static int constantJ0 = 112;
    public static int constantJ1 = 84;
    public static int constantJ2 = 24;
    public static int constantJ3 = 103;
    public static int constantJ4 = 24;
    public static int constantJ5 = 8;
    public static int constantK = 59;
    public static int constantK0 = 113;
    public static int constantK1 = 85;
    public static int constantK2 = 25;
    public static int constantK3 = 104;
    public static int constantK4 = 25;
    public static int constantK5 = 9;
    public static int constantL = 60;
    public static int constantL0 = 114;
    public static int constantL1 = 86;
    public static int constantL2 = 26;
    public static int constantL3 = 105;
    public static int constantL4 = 26;
    public static int constantM = 61;
    public static int constantM0 = 116;
    public static int constantM1 = 87;
    public static int constantM2 = 28;
    public static int constantM3 = 106;
    public static int constantM4 = 27;
    public static int constantM5;
    public static int constantN = 62;
    public static int constantN0 = 117;
    public static int constantN1 = 88;
    public static int constantN2 = 29;
    public static int constantN3 = 107;
    public static int constantN4 = 28;
    /**
     * After the default-0 constantM5, the digit-5 run starts again at 1 here, skips 2 and
     * continues with 3 and 4 for constantO5 and constantP5.
     */
    public static int constantN5 = 1;
    public static int constantO = 63;
    public static int constantO0 = 118;
    public static int constantO1 = 89;
    public static int constantO2 = 30;
    public static int constantO4 = 29;
    public static int constantO5 = 3;
    public static int constantP = 64;
    public static int constantP0 = 119;
    public static int constantP1 = 90;
    public static int constantP2 = 31;
    public static int constantP3 = 15;
    public static int constantP4 = 30;
    public static int constantP5 = 4;
    public static int constantQ = 65;
    public static int constantQ0 = 120;
    public static int constantQ1 = 91;
    public static int constantQ2 = 32;
    public static int constantQ3 = 16;
    public static int constantQ4 = 31;
    public static int constantR = 66;
    public static int constantR0 = 121;
    public static int constantR1 = 92;
    public static int constantR2 = 33;
    public static int constantR3 = 17;
    public static int constantR4 = 32;
    public static int constantR5;
    public static int constantS = 67;
    public static int constantS0 = 122;
    public static int constantS1 = 93;
    public static int constantS2 = 34;
    public static int constantS3 = 18;
    public static int constantS4 = 33;
    public static int constantS5 = 1;
    public static int constantT = 68;
    public static int constantT0 = 123;
    public static int constantT1 = 94;
    public static int constantT2 = 54;
    public static int constantT3 = 19;
    public static int constantT4 = 34;
    public static int constantU = 69;
    public static int constantU1 = 95;
    public static int constantU2 = 55;
    public static int constantU3 = 20;
    public static int constantU4 = 37;
    public static int constantU5;
    public static int constantV = 70;
    public static int constantV0;
    public static int constantV1 = 96;
    public static int constantV2 = 56;
    public static int constantV3 = 21;
    public static int constantV4 = 38;
    public static int constantV5 = 1;
    public static int constantW = 71;
    /**
     * From constantW0 the digit-0 values start again low, at 14, 15, 16 and 17 for W0 to Z0, after
     * constantT0 reached 123.
     */
    public static int constantW0 = 14;
    public static int constantW1 = 97;
    public static int constantW2 = 57;
    public static int constantW3 = 22;
    public static int constantW4 = 39;
    public static int constantW5 = 2;
    public static int constantX = 72;
    public static int constantX0 = 15;
    public static int constantX1 = 98;
    public static int constantX2 = 58;
    public static int constantX3 = 23;
    public static int constantX4 = 40;
    public static int constantX5 = 3;
    public static int constantY = 73;
    public static int constantY0 = 16;
    public static int constantY1 = 99;
    public static int constantY2 = 59;
    public static int constantY3 = 24;
    public static int constantY4 = 41;
    public static int constantY5 = 4;
    public static int constantZ = 74;
    public static int constantZ0 = 17;
    public static int constantZ1 = 100;
    public static int constantZ2 = 60;
    public static int constantZ3 = 27;
    public static int constantZ4 = 42;
    public static int constantZ5 = 5;
    /**
     * The lower-case names form their own set. Java names are case-sensitive, so constanta0 and
     * constantA0 are separate fields with different values, 75 and 101.
     */
    public static int constanta0 = 75;
    public static int constanta1 = 25;
    public static int constanta2 = 101;
    public static int constanta3 = 64;
    public static int constanta4 = 28;
    public static int constanta5 = 43;
    public static int constanta6 = 6;
    public static int constantb;
    public static int constantb0 = 76;
    public static int constantb1 = 26;
    public static int constantb2 = 102;
    public static int constantb3 = 65;
    public static int constantb5 = 44;
    public static int constantb6 = 7;
    /**
     * The single-letter lower-case fields count 1 through 8 from constantc to constantj, then jump
     * to 13 at constantk.
     */
    public static int constantc = 1;
    public static int constantc0 = 77;
    public static int constantc1 = 27;
    public static int constantc2 = 103;
    public static int constantc3 = 66;
    public static int constantc4;
    public static int constantc5 = 45;
    public static int constantc6 = 8;
    public static int constantd = 2;
    public static int constantd0 = 78;
    public static int constantd1 = 34;
    public static int constantd2 = 104;
    public static int constantd3 = 67;
    public static int constantd4 = 1;
    public static int constantd5 = 46;
    public static int constantd6 = 9;
    public static int constante = 3;
    public static int constante0 = 79;
    public static int constante1 = 35;
    public static int constante2 = 105;
    public static int constante3 = 68;
    public static int constante4 = 2;
    public static int constante5 = 47;
    public static int constante6 = 10;
    public static int constantf = 4;
    public static int constantf0 = 80;
    public static int constantf1 = 36;
    public static int constantf2 = 106;
    public static int constantf3 = 69;
    public static int constantf4 = 3;
    public static int constantf5 = 48;
    public static int constantf6 = 11;
    public static int constantg = 5;
    public static int constantg0 = 81;
    public static int constantg1 = 55;
    public static int constantg2 = 107;
    public static int constantg3 = 70;
    public static int constantg4 = 4;
    public static int constantg5 = 49;
    public static int constanth = 6;
    public static int constanth0 = 82;
    public static int constanth1 = 56;
    public static int constanth2 = 108;
    public static int constanth3 = 71;
    public static int constanth4 = 5;
    public static int constanth5 = 50;
    public static int constanth6;
    public static int constanti = 7;
    public static int constanti0 = 83;
    public static int constanti1 = 57;
    public static int constanti2 = 109;
    public static int constanti3 = 72;
    public static int constanti4 = 6;
    public static int constanti5 = 51;
    /**
     * After the default-0 constanth6, the digit-6 values start again at 1 and count up to 4 at
     * constantl6.
     */
    public static int constanti6 = 1;
    public static int constantj = 8;
    public static int constantj0 = 84;
    public static int constantj1 = 58;
    public static int constantj2 = 110;
    public static int constantj3 = 73;
    public static int constantj4 = 7;
    public static int constantj5 = 52;
    public static int constantj6 = 2;
    public static int constantk = 13;
    public static int constantk0 = 85;
    public static int constantk1 = 59;
    public static int constantk2 = 111;
    public static int constantk3 = 74;
    public static int constantk4 = 8;
    public static int constantk5 = 53;
    public static int constantk6 = 3;
    public static int constantl = 14;
    public static int constantl0 = 86;
    public static int constantl1 = 60;
    public static int constantl2 = 112;
    public static int constantl3 = 75;
    public static int constantl4 = 9;
    public static int constantl5 = 54;
    public static int constantl6 = 4;
    public static int constantm = 15;
    public static int constantm0 = 87;
    public static int constantm1 = 61;
    public static int constantm2 = 113;
    public static int constantm3 = 76;
    public static int constantm4 = 10;
    public static int constantm5 = 55;
    public static int constantn = 16;
    public static int constantn0 = 88;
    public static int constantn1 = 62;
    public static int constantn2 = 114;
    public static int constantn3 = 77;
    public static int constantn5 = 56;
    public static int constanto = 17;
    public static int constanto0 = 89;
    public static int constanto1 = 63;
    public static int constanto3 = 78;
    public static int constanto4;
    public static int constanto5 = 58;
    public static int constantp = 18;
    public static int constantp0 = 90;
    public static int constantp1 = 64;
    public static int constantp2;
    public static int constantp3 = 79;
    /**
     * The digit-4 values count from 1 here to 11 at constantz4. The digit-2 values run 1 to 8 from
     * constantq2 to constantx2, then jump to 13 and 14.
     */
    public static int constantp4 = 1;
    public static int constantp5 = 59;
    public static int constantq = 19;
    public static int constantq0 = 91;
    public static int constantq1 = 65;
    public static int constantq2 = 1;
    public static int constantq3 = 80;
    public static int constantq4 = 2;
    public static int constantq5 = 60;
    public static int constantr = 20;
    public static int constantr0 = 92;
    public static int constantr1 = 66;
    public static int constantr2 = 2;
    public static int constantr3 = 81;
    public static int constantr4 = 3;
    public static int constantr5 = 61;
    public static int constants = 21;
    public static int constants0 = 93;
    public static int constants1 = 67;
    public static int constants2 = 3;
    public static int constants3 = 82;
    public static int constants4 = 4;
    public static int constants5 = 62;
    public static int constantt = 22;
    public static int constantt0 = 94;
    public static int constantt1 = 68;
    public static int constantt2 = 4;
    public static int constantt3 = 83;
    public static int constantt4 = 5;
    public static int constantt5 = 64;
    public static int constantu = 23;
    public static int constantu0 = 95;
    public static int constantu1 = 69;
    public static int constantu2 = 5;
    public static int constantu3 = 85;
    public static int constantu4 = 6;
    public static int constantu5 = 65;
    public static int constantv = 24;
    public static int constantv0 = 96;
    public static int constantv1 = 70;
    public static int constantv2 = 6;
    public static int constantv3 = 87;
    public static int constantv4 = 7;
    public static int constantv5 = 66;
    public static int constantw = 25;
    public static int constantw0 = 97;
    public static int constantw1 = 71;
    public static int constantw2 = 7;
    public static int constantw3 = 88;
    public static int constantw4 = 8;
    public static int constantw5 = 67;
    public static int constantx = 26;
    public static int constantx0 = 98;
    public static int constantx1 = 72;
    public static int constantx2 = 8;
    public static int constantx3 = 89;
    public static int constantx4 = 9;
    public static int constantx5 = 68;
    public static int constanty = 28;
    public static int constanty0 = 99;
    public static int constanty1 = 73;
    public static int constanty2 = 13;
    public static int constanty3 = 90;
    public static int constanty4 = 10;
    public static int constanty5 = 69;
    public static int constantz = 29;
    public static int constantz0 = 100;
    public static int constantz1 = 74;
    public static int constantz2 = 14;
    public static int constantz3 = 91;
    public static int constantz4 = 11;
    public static int constantz5 = 71;
    /**
     * The values rise strictly from start to end. Arrays.binarySearch gives correct results on
     * these arrays only while that order holds, so a value inserted out of place would break such
     * a lookup. Both the reference and the elements can be changed, since the field is public,
     * static and non-final.
     */
    public static int[] themeAttrIds = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903094, 2130903097, 2130903148, 2130903149, 2130903150, 2130903227, 2130903374, 2130903375, 2130903491, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903677, 2130903796, 2130903797, 2130903798, 2130903799, 2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903811, 2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903817, 2130903818, 2130903819, 2130903820, 2130903821, 2130903822, 2130903823, 2130903824, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903854, 2130903861, 2130904059, 2130904066, 2130904118, 2130904125, 2130904131, 2130904150, 2130904151, 2130904152, 2130904528, 2130904530, 2130904532, 2130904567 };
    /**
     * Shares most of its values with themeAttrIds and begins with the same first value, 16842948,
     * as the theme, view, compound and text arrays.
     */
    public static int[] styleableAttrIds = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903148, 2130903149, 2130903150, 2130903227, 2130903265, 2130903266, 2130903267, 2130903268, 2130903269, 2130903371, 2130903374, 2130903375, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903677, 2130903788, 2130903796, 2130903797, 2130903798, 2130903799, 2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903811, 2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903817, 2130903818, 2130903819, 2130903820, 2130903821, 2130903822, 2130903823, 2130903824, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903854, 2130903855, 2130903861 };
    /**
     * Close to themeAttrIds, but it lacks 2130903375 and includes 2130904067, which themeAttrIds
     * does not have.
     */
    public static int[] viewAttrIds = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903094, 2130903097, 2130903148, 2130903149, 2130903150, 2130903227, 2130903374, 2130903491, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903677, 2130903796, 2130903797, 2130903798, 2130903802, 2130903806, 2130903807, 2130903808, 2130903811, 2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903817, 2130903818, 2130903819, 2130903820, 2130903821, 2130903822, 2130903825, 2130903830, 2130903831, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903854, 2130903861, 2130904059, 2130904066, 2130904067, 2130904118, 2130904125, 2130904131, 2130904150, 2130904151, 2130904152, 2130904528, 2130904530, 2130904532, 2130904567 };
    /**
     * Includes 16843189 and 16843190, neither of which appears in themeAttrIds.
     */
    public static int[] compoundAttrIds = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903094, 2130903097, 2130903148, 2130903149, 2130903150, 2130903227, 2130903370, 2130903374, 2130903375, 2130903468, 2130903491, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903677, 2130903796, 2130903797, 2130903798, 2130903799, 2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903811, 2130903812, 2130903813, 2130903815, 2130903816, 2130903817, 2130903818, 2130903819, 2130903820, 2130903821, 2130903822, 2130903823, 2130903824, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903838, 2130903839, 2130903840, 2130903841, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903854, 2130903861, 2130904059, 2130904066, 2130904118, 2130904125, 2130904131, 2130904152, 2130904282, 2130904530, 2130904532 };
    /**
     * Holds eleven values, kept in ascending order like the other arrays.
     */
    public static int[] listAttrIds = new int[] { 2130903106, 2130903439, 2130903440, 2130903441, 2130903442, 2130903443, 2130903444, 2130903446, 2130903447, 2130903448, 2130904005 };
    public static int[] textAttrIds = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903148, 2130903149, 2130903150, 2130903227, 2130903374, 2130903375, 2130903677, 2130903796, 2130903797, 2130903798, 2130903799, 2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903811, 2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903817, 2130903818, 2130903819, 2130903820, 2130903821, 2130903822, 2130903823, 2130903824, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903831, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903854, 2130903861, 2130903993, 2130903999, 2130904008, 2130904012 };
    /**
     * Holds ten values; the first two, 2130903094 and 2130903097, also open the second range of
     * values in themeAttrIds.
     */
    public static int[] colorAttrIds = new int[] { 2130903094, 2130903097, 2130903491, 2130904058, 2130904066, 2130904118, 2130904150, 2130904151, 2130904152, 2130904530 };
    /**
     * Holds five values, and each of them also appears in themeAttrIds.
     */
    public static int[] sizeAttrIds = new int[] { 16842972, 16843551, 2130903830, 2130904059, 2130904567 };
    /**
     * Holds two values; the second, 2130903376, is also the first element of stateAttrIds.
     */
    public static int[] orientationAttrIds = new int[] { 16842960, 2130903376 };
    /**
     * Holds twelve values, and each of them also appears in themeAttrIds.
     */
    public static int[] shapeAttrIds = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904528 };
    /**
     * Holds five values; the last four are consecutive, from 2130904166 to 2130904169.
     */
    public static int[] stateAttrIds = new int[] { 2130903376, 2130904166, 2130904167, 2130904168, 2130904169 };
}
