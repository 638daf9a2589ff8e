package app.resources;

/**
 * Holds a flat table of int identifiers, grouped by a letter and an optional digit suffix. The
 * class is abstract and declares no constructor or methods, so it serves only as a holder for
 * static fields and is never instantiated directly. Every value lies between 2131165186 and
 * 2131165994. Written in hex they all share the upper half 0x7F07, and only the low 16 bits
 * differ. For example, 2131165293 is 0x7F070000 + 109, which is 0x7F07006D.
 */
public abstract class ResourceIdsA
{
    /**
     * The fields are static but not final, so they are not compile-time constants. They cannot
     * serve as switch case labels, and javac does not inline them into callers. Any code may
     * reassign them at runtime, and every reader then sees the new value, because each field is a
     * single shared static slot.
     */
    public static int idA  = 2131165293; 
    /**
     * Within one letter the values rise with the suffix: idA < idA0 < idA1 < ... < idA6. Across
     * letters, each suffix column also rises from A to Z. Code that relies on this ordering breaks
     * if a value is changed out of sequence.
     */
    public static int idA0 = 2131165360; 
    public static int idA1 = 2131165443; 
    public static int idA2 = 2131165568; 
    public static int idA3 = 2131165679; 
    public static int idA4 = 2131165798; 
    public static int idA5 = 2131165900; 
    public static int idA6 = 2131165969; 
    /**
     * The gaps between neighbouring values vary, for example 2131165293 to 2131165297 here. Each
     * value therefore has to be taken from its own field, not computed from a base plus an offset.
     */
    public static int idB  = 2131165297; 
    public static int idB0 = 2131165361; 
    public static int idB1 = 2131165446; 
    public static int idB2 = 2131165569; 
    public static int idB3 = 2131165688; 
    public static int idB4 = 2131165799; 
    public static int idB5 = 2131165901; 
    public static int idB6 = 2131165972; 
    public static int idC  = 2131165301; 
    public static int idC0 = 2131165362; 
    public static int idC1 = 2131165448; 
    public static int idC2 = 2131165570; 
    public static int idC3 = 2131165689; 
    public static int idC4 = 2131165800; 
    public static int idC5 = 2131165902; 
    public static int idC6 = 2131165974; 
    public static int idD  = 2131165302; 
    public static int idD0 = 2131165363; 
    public static int idD1 = 2131165451; 
    public static int idD2 = 2131165572; 
    public static int idD3 = 2131165690; 
    public static int idD4 = 2131165801; 
    public static int idD5 = 2131165903; 
    public static int idD6 = 2131165975; 
    public static int idE  = 2131165304; 
    public static int idE0 = 2131165364; 
    public static int idE1 = 2131165473; 
    public static int idE2 = 2131165574; 
    public static int idE3 = 2131165702; 
    public static int idE4 = 2131165803; 
    public static int idE5 = 2131165904; 
    public static int idE6 = 2131165977; 
    public static int idF  = 2131165305; 
    public static int idF0 = 2131165365; 
    public static int idF1 = 2131165477; 
    public static int idF2 = 2131165576; 
    public static int idF3 = 2131165703; 
    public static int idF4 = 2131165809; 
    public static int idF5 = 2131165905; 
    public static int idF6 = 2131165978; 
    public static int idG  = 2131165306; 
    public static int idG0 = 2131165366; 
    public static int idG1 = 2131165478; 
    public static int idG2 = 2131165582; 
    public static int idG3 = 2131165704; 
    public static int idG4 = 2131165821; 
    public static int idG5 = 2131165906; 
    public static int idG6 = 2131165982; 
    public static int idH  = 2131165307; 
    public static int idH0 = 2131165369; 
    public static int idH1 = 2131165479; 
    public static int idH2 = 2131165583; 
    public static int idH3 = 2131165705; 
    public static int idH4 = 2131165822; 
    public static int idH5 = 2131165907; 
    public static int idH6 = 2131165986; 
    public static int idI  = 2131165308; 
    public static int idI0 = 2131165377; 
    public static int idI1 = 2131165482; 
    public static int idI2 = 2131165584; 
    public static int idI3 = 2131165706; 
    public static int idI4 = 2131165823; 
    public static int idI5 = 2131165908; 
    public static int idI6 = 2131165990; 
    public static int idJ  = 2131165309; 
    public static int idJ0 = 2131165378; 
    public static int idJ1 = 2131165483; 
    public static int idJ2 = 2131165590; 
    public static int idJ3 = 2131165709; 
    public static int idJ4 = 2131165824; 
    public static int idJ5 = 2131165909; 
    public static int idJ6 = 2131165991; 
    public static int idK  = 2131165310; 
    public static int idK0 = 2131165381; 
    public static int idK1 = 2131165484; 
    public static int idK2 = 2131165591; 
    public static int idK3 = 2131165710; 
    public static int idK4 = 2131165825; 
    public static int idK5 = 2131165910; 
    public static int idK6 = 2131165992; 
    public static int idL  = 2131165311; 
    public static int idL0 = 2131165384; 
    public static int idL1 = 2131165491; 
    public static int idL2 = 2131165592; 
    public static int idL3 = 2131165714; 
    public static int idL4 = 2131165827; 
    public static int idL5 = 2131165911; 
    public static int idL6 = 2131165993; 
    public static int idM  = 2131165312; 
    public static int idM0 = 2131165385; 
    public static int idM1 = 2131165498; 
    public static int idM2 = 2131165593; 
    public static int idM3 = 2131165717; 
    public static int idM4 = 2131165828; 
    public static int idM5 = 2131165912; 
    public static int idM6 = 2131165994; 
    public static int idN  = 2131165313; 
    public static int idN0 = 2131165386; 
    public static int idN1 = 2131165499; 
    public static int idN2 = 2131165594; 
    public static int idN3 = 2131165720; 
    public static int idN4 = 2131165829; 
    public static int idN5 = 2131165913; 
    /**
     * From the letter N onward, the upper-case groups stop at suffix 5. There are no idN6 to idZ6
     * fields, so code indexing suffix 6 across all letters would not compile for these letters.
     */
    public static int idO  = 2131165314; 
    public static int idO0 = 2131165387; 
    public static int idO1 = 2131165500; 
    public static int idO2 = 2131165599; 
    public static int idO3 = 2131165723; 
    public static int idO4 = 2131165831; 
    public static int idO5 = 2131165914; 
    public static int idP  = 2131165315; 
    public static int idP0 = 2131165389; 
    public static int idP1 = 2131165501; 
    public static int idP2 = 2131165601; 
    public static int idP3 = 2131165729; 
    public static int idP4 = 2131165838; 
    public static int idP5 = 2131165915; 
    public static int idQ  = 2131165316; 
    public static int idQ0 = 2131165391; 
    public static int idQ1 = 2131165502; 
    public static int idQ2 = 2131165602; 
    public static int idQ3 = 2131165730; 
    public static int idQ4 = 2131165839; 
    public static int idQ5 = 2131165916; 
    public static int idR  = 2131165317; 
    public static int idR0 = 2131165392; 
    public static int idR1 = 2131165503; 
    public static int idR2 = 2131165603; 
    public static int idR3 = 2131165731; 
    public static int idR4 = 2131165840; 
    public static int idR5 = 2131165917; 
    public static int idS  = 2131165318; 
    public static int idS0 = 2131165393; 
    public static int idS1 = 2131165504; 
    public static int idS2 = 2131165604; 
    public static int idS3 = 2131165739; 
    public static int idS4 = 2131165841; 
    public static int idS5 = 2131165918; 
    public static int idT  = 2131165319; 
    public static int idT0 = 2131165394; 
    public static int idT1 = 2131165506; 
    public static int idT2 = 2131165605; 
    public static int idT3 = 2131165742; 
    public static int idT4 = 2131165842; 
    public static int idT5 = 2131165919; 
    public static int idU  = 2131165320; 
    public static int idU0 = 2131165395; 
    public static int idU1 = 2131165514; 
    public static int idU2 = 2131165608; 
    public static int idU3 = 2131165743; 
    public static int idU4 = 2131165843; 
    public static int idU5 = 2131165920; 
    public static int idV  = 2131165321; 
    public static int idV0 = 2131165396; 
    public static int idV1 = 2131165515; 
    public static int idV2 = 2131165609; 
    public static int idV3 = 2131165748; 
    public static int idV4 = 2131165844; 
    public static int idV5 = 2131165921; 
    public static int idW  = 2131165322; 
    public static int idW0 = 2131165397; 
    public static int idW1 = 2131165516; 
    public static int idW2 = 2131165610; 
    public static int idW3 = 2131165763; 
    public static int idW4 = 2131165845; 
    public static int idW5 = 2131165922; 
    public static int idX  = 2131165323; 
    public static int idX0 = 2131165398; 
    public static int idX1 = 2131165517; 
    public static int idX2 = 2131165611; 
    public static int idX3 = 2131165766; 
    public static int idX4 = 2131165846; 
    public static int idX5 = 2131165923; 
    public static int idY  = 2131165324; 
    public static int idY0 = 2131165399; 
    public static int idY1 = 2131165519; 
    public static int idY2 = 2131165612; 
    public static int idY3 = 2131165767; 
    public static int idY4 = 2131165847; 
    public static int idY5 = 2131165926; 
    public static int idZ  = 2131165325; 
    public static int idZ0 = 2131165400; 
    public static int idZ1 = 2131165520; 
    public static int idZ2 = 2131165613; 
    public static int idZ3 = 2131165768; 
    public static int idZ4 = 2131165849; 
    public static int idZ5 = 2131165927; 
    
    /**
     * The lower-case groups use the same A to Z and suffix layout and carry suffixes 0 to 6 for
     * every letter. Their plain entries sit lowest, from 2131165186 (0x7F070002) up to 2131165281.
     * That places them below every upper-case plain entry, which starts at 2131165293.
     */
    public static int idLowA  = 2131165186; 
    /**
     * The lower-case and upper-case columns interleave without colliding. For example, idLowA0
     * (2131165326) lies just above idZ (2131165325) and below idA0 (2131165360). Changing one
     * value can therefore clash with a field in the other group.
     */
    public static int idLowA0 = 2131165326; 
    public static int idLowA1 = 2131165401; 
    public static int idLowA2 = 2131165522; 
    public static int idLowA3 = 2131165614; 
    public static int idLowA4 = 2131165769; 
    public static int idLowA5 = 2131165850; 
    public static int idLowA6 = 2131165928; 
    public static int idLowB  = 2131165188; 
    public static int idLowB0 = 2131165327; 
    public static int idLowB1 = 2131165402; 
    public static int idLowB2 = 2131165523; 
    public static int idLowB3 = 2131165615; 
    public static int idLowB4 = 2131165770; 
    public static int idLowB5 = 2131165851; 
    public static int idLowB6 = 2131165929; 
    public static int idLowC  = 2131165196; 
    public static int idLowC0 = 2131165328; 
    public static int idLowC1 = 2131165403; 
    public static int idLowC2 = 2131165525; 
    public static int idLowC3 = 2131165617; 
    public static int idLowC4 = 2131165771; 
    public static int idLowC5 = 2131165852; 
    public static int idLowC6 = 2131165930; 
    public static int idLowD  = 2131165197; 
    public static int idLowD0 = 2131165329; 
    public static int idLowD1 = 2131165404; 
    public static int idLowD2 = 2131165526; 
    public static int idLowD3 = 2131165618; 
    public static int idLowD4 = 2131165772; 
    public static int idLowD5 = 2131165853; 
    public static int idLowD6 = 2131165937; 
    public static int idLowE  = 2131165198; 
    public static int idLowE0 = 2131165330; 
    public static int idLowE1 = 2131165405; 
    public static int idLowE2 = 2131165527; 
    public static int idLowE3 = 2131165619; 
    public static int idLowE4 = 2131165773; 
    public static int idLowE5 = 2131165854; 
    public static int idLowE6 = 2131165941; 
    public static int idLowF  = 2131165199; 
    public static int idLowF0 = 2131165331; 
    public static int idLowF1 = 2131165406; 
    public static int idLowF2 = 2131165529; 
    public static int idLowF3 = 2131165625; 
    public static int idLowF4 = 2131165774; 
    public static int idLowF5 = 2131165855; 
    public static int idLowF6 = 2131165942; 
    public static int idLowG  = 2131165200; 
    public static int idLowG0 = 2131165332; 
    public static int idLowG1 = 2131165409; 
    public static int idLowG2 = 2131165530; 
    public static int idLowG3 = 2131165627; 
    public static int idLowG4 = 2131165775; 
    public static int idLowG5 = 2131165859; 
    public static int idLowG6 = 2131165943; 
    public static int idLowH  = 2131165201; 
    public static int idLowH0 = 2131165333; 
    public static int idLowH1 = 2131165410; 
    public static int idLowH2 = 2131165532; 
    public static int idLowH3 = 2131165628; 
    public static int idLowH4 = 2131165776; 
    public static int idLowH5 = 2131165861; 
    public static int idLowH6 = 2131165944; 
    public static int idLowI  = 2131165202; 
    public static int idLowI0 = 2131165334; 
    public static int idLowI1 = 2131165413; 
    public static int idLowI2 = 2131165533; 
    public static int idLowI3 = 2131165629; 
    public static int idLowI4 = 2131165777; 
    public static int idLowI5 = 2131165866; 
    public static int idLowI6 = 2131165945; 
    public static int idLowJ  = 2131165203; 
    public static int idLowJ0 = 2131165335; 
    public static int idLowJ1 = 2131165415; 
    public static int idLowJ2 = 2131165545; 
    public static int idLowJ3 = 2131165631; 
    public static int idLowJ4 = 2131165778; 
    public static int idLowJ5 = 2131165867; 
    public static int idLowJ6 = 2131165946; 
    public static int idLowK  = 2131165204; 
    public static int idLowK0 = 2131165336; 
    public static int idLowK1 = 2131165416; 
    public static int idLowK2 = 2131165546; 
    public static int idLowK3 = 2131165632; 
    public static int idLowK4 = 2131165779; 
    public static int idLowK5 = 2131165868; 
    public static int idLowK6 = 2131165947; 
    public static int idLowL  = 2131165207; 
    public static int idLowL0 = 2131165337; 
    public static int idLowL1 = 2131165417; 
    public static int idLowL2 = 2131165547; 
    public static int idLowL3 = 2131165634; 
    public static int idLowL4 = 2131165780; 
    public static int idLowL5 = 2131165869; 
    public static int idLowL6 = 2131165948; 
    public static int idLowM  = 2131165208; 
    public static int idLowM0 = 2131165338; 
    public static int idLowM1 = 2131165418; 
    public static int idLowM2 = 2131165548; 
    public static int idLowM3 = 2131165637; 
    public static int idLowM4 = 2131165781; 
    public static int idLowM5 = 2131165870; 
    public static int idLowM6 = 2131165950; 
    public static int idLowN  = 2131165209; 
    public static int idLowN0 = 2131165339; 
    public static int idLowN1 = 2131165420; 
    public static int idLowN2 = 2131165549; 
    public static int idLowN3 = 2131165640; 
    public static int idLowN4 = 2131165782; 
    public static int idLowN5 = 2131165871; 
    public static int idLowN6 = 2131165951; 
    public static int idLowO  = 2131165210; 
    public static int idLowO0 = 2131165341; 
    public static int idLowO1 = 2131165422; 
    public static int idLowO2 = 2131165550; 
    public static int idLowO3 = 2131165641; 
    public static int idLowO4 = 2131165783; 
    public static int idLowO5 = 2131165872; 
    public static int idLowO6 = 2131165952; 
    /**
     * The lower-case plain values jump from 2131165210 at idLowO to 2131165270 here. Neighbouring
     * fields are not guaranteed to be consecutive.
     */
    public static int idLowP  = 2131165270; 
    public static int idLowP0 = 2131165344; 
    public static int idLowP1 = 2131165424; 
    public static int idLowP2 = 2131165551; 
    public static int idLowP3 = 2131165642; 
    public static int idLowP4 = 2131165784; 
    public static int idLowP5 = 2131165873; 
    public static int idLowP6 = 2131165953; 
    public static int idLowQ  = 2131165272; 
    public static int idLowQ0 = 2131165345; 
    public static int idLowQ1 = 2131165426; 
    public static int idLowQ2 = 2131165552; 
    public static int idLowQ3 = 2131165643; 
    public static int idLowQ4 = 2131165785; 
    public static int idLowQ5 = 2131165874; 
    public static int idLowQ6 = 2131165954; 
    public static int idLowR  = 2131165273; 
    public static int idLowR0 = 2131165347; 
    public static int idLowR1 = 2131165428; 
    public static int idLowR2 = 2131165553; 
    public static int idLowR3 = 2131165644; 
    public static int idLowR4 = 2131165786; 
    public static int idLowR5 = 2131165875; 
    public static int idLowR6 = 2131165955; 
    public static int idLowS  = 2131165274; 
    public static int idLowS0 = 2131165349; 
    public static int idLowS1 = 2131165429; 
    public static int idLowS2 = 2131165556; 
    public static int idLowS3 = 2131165645; 
    public static int idLowS4 = 2131165787; 
    public static int idLowS5 = 2131165876; 
    public static int idLowS6 = 2131165956; 
    public static int idLowT  = 2131165275; 
    public static int idLowT0 = 2131165351; 
    public static int idLowT1 = 2131165430; 
    public static int idLowT2 = 2131165557; 
    public static int idLowT3 = 2131165654; 
    public static int idLowT4 = 2131165788; 
    public static int idLowT5 = 2131165877; 
    public static int idLowT6 = 2131165957; 
    public static int idLowU  = 2131165276; 
    public static int idLowU0 = 2131165354; 
    public static int idLowU1 = 2131165431; 
    public static int idLowU2 = 2131165558; 
    public static int idLowU3 = 2131165661; 
    public static int idLowU4 = 2131165789; 
    public static int idLowU5 = 2131165878; 
    public static int idLowU6 = 2131165958; 
    public static int idLowV  = 2131165277; 
    public static int idLowV0 = 2131165355; 
    public static int idLowV1 = 2131165432; 
    public static int idLowV2 = 2131165559; 
    public static int idLowV3 = 2131165662; 
    public static int idLowV4 = 2131165790; 
    public static int idLowV5 = 2131165879; 
    public static int idLowV6 = 2131165959; 
    public static int idLowW  = 2131165278; 
    public static int idLowW0 = 2131165356; 
    public static int idLowW1 = 2131165434; 
    public static int idLowW2 = 2131165560; 
    public static int idLowW3 = 2131165663; 
    public static int idLowW4 = 2131165791; 
    public static int idLowW5 = 2131165880; 
    public static int idLowW6 = 2131165960; 
    public static int idLowX  = 2131165279; 
    public static int idLowX0 = 2131165357; 
    public static int idLowX1 = 2131165435; 
    public static int idLowX2 = 2131165561; 
    public static int idLowX3 = 2131165664; 
    public static int idLowX4 = 2131165793; 
    public static int idLowX5 = 2131165881; 
    public static int idLowX6 = 2131165964; 
    public static int idLowY  = 2131165280; 
    public static int idLowY0 = 2131165358; 
    public static int idLowY1 = 2131165436; 
    public static int idLowY2 = 2131165562; 
    public static int idLowY3 = 2131165665; 
    public static int idLowY4 = 2131165794; 
    public static int idLowY5 = 2131165885; 
    public static int idLowY6 = 2131165967; 
    public static int idLowZ  = 2131165281; 
    public static int idLowZ0 = 2131165359; 
    public static int idLowZ1 = 2131165439; 
    public static int idLowZ2 = 2131165563; 
    public static int idLowZ3 = 2131165670; 
    public static int idLowZ4 = 2131165796; 
    /**
     * The largest lower-case suffix-5 value, 2131165899, sits one below idA5 (2131165900). Any
     * edit here has to keep clear of the upper-case suffix-5 column.
     */
    public static int idLowZ5 = 2131165899; 
    public static int idLowZ6 = 2131165968; 
}
