/*
 * Holds one fixed table of 478 normalized 2D points and derives three values from chosen entries
 * of it. Every FaceLandmarks instance builds its own copy of the table when it is constructed,
 * because the field initializer runs per instance. All three getters read the shared landmarks
 * array directly, with no caching, so each result reflects whatever the array holds at call time.
 * No call order is needed. The two size getters share one formula, a scaled Euclidean distance
 * between two entries, and differ only in which index pair they pass in.
 */
package face;

import android.graphics.PointF;

// 기본 얼굴 랜드마크 좌표 (0~1 범위)
public final class FaceLandmarks {
    // 478개 좌표
    public final PointF[] landmarks = new PointF[]{
            new PointF(0.49498898f, 0.6310809f), new PointF(0.496333f, 0.58628154f), new PointF(0.49619567f, 0.5993497f), new PointF(0.48313287f, 0.5153655f),
            new PointF(0.49668616f, 0.5655434f), new PointF(0.49739584f, 0.5368994f), new PointF(0.4994775f, 0.46722326f), new PointF(0.36964852f, 0.4547824f),
            new PointF(0.50059706f, 0.41438973f), new PointF(0.5011694f, 0.38681757f), new PointF(0.5036245f, 0.2851083f), new PointF(0.49480858f, 0.6365745f),
            new PointF(0.49477795f, 0.64188063f), new PointF(0.4948637f, 0.64514863f), new PointF(0.4940302f, 0.6676778f), new PointF(0.49383044f, 0.67474496f),
            new PointF(0.49354798f, 0.6834747f), new PointF(0.49332732f, 0.6936649f), new PointF(0.49442047f, 0.7066828f), new PointF(0.49623322f, 0.5953129f),
            new PointF(0.47856414f, 0.591486f), new PointF(0.3063484f, 0.36866993f), new PointF(0.42184722f, 0.47460383f), new PointF(0.40358186f, 0.4751248f),
            new PointF(0.38612723f, 0.47323263f), new PointF(0.36294898f, 0.4603794f), new PointF(0.43749014f, 0.47192156f), new PointF(0.39413047f, 0.41721535f),
            new PointF(0.41569412f, 0.42134157f), new PointF(0.374282f, 0.4195441f), new PointF(0.3617594f, 0.42687565f), new PointF(0.34959975f, 0.47093344f),
            new PointF(0.42987803f, 0.7319508f), new PointF(0.3633083f, 0.4486636f), new PointF(0.30230007f, 0.4552781f), new PointF(0.3306166f, 0.45583022f),
            new PointF(0.40532708f, 0.5516954f), new PointF(0.4690383f, 0.62626094f), new PointF(0.4697421f, 0.63882816f), new PointF(0.4442091f, 0.6268921f),
            new PointF(0.42690694f, 0.6277175f), new PointF(0.44896924f, 0.63585573f), new PointF(0.4328395f, 0.63379f), new PointF(0.40741432f, 0.6563828f),
            new PointF(0.48118934f, 0.5850353f), new PointF(0.47976428f, 0.5645975f), new PointF(0.33699888f, 0.40738326f), new PointF(0.4456199f, 0.50651234f),
            new PointF(0.44003466f, 0.569469f), new PointF(0.43986988f, 0.5576991f), new PointF(0.35065663f, 0.5434692f), new PointF(0.48134238f, 0.53817844f),
            new PointF(0.37804675f, 0.38998848f), new PointF(0.35324833f, 0.39452004f), new PointF(0.32217962f, 0.3350039f), new PointF(0.45907128f, 0.41335332f),
            new PointF(0.43399084f, 0.43188247f), new PointF(0.39215294f, 0.63474786f), new PointF(0.32899392f, 0.6318063f), new PointF(0.4522958f, 0.5815506f),
            new PointF(0.46650302f, 0.5883268f), new PointF(0.40392306f, 0.62878877f), new PointF(0.40819559f, 0.6303637f), new PointF(0.34399402f, 0.38112321f),
            new PointF(0.43841675f, 0.57515854f), new PointF(0.4124875f, 0.39479434f), new PointF(0.4094671f, 0.3788566f), new PointF(0.3954309f, 0.29217118f),
            new PointF(0.33406812f, 0.35657743f), new PointF(0.4056331f, 0.3323959f), new PointF(0.32749256f, 0.39728513f), new PointF(0.31715918f, 0.38340956f),
            new PointF(0.46887258f, 0.63309634f), new PointF(0.44651213f, 0.63165885f), new PointF(0.42982593f, 0.6308217f), new PointF(0.4560126f, 0.5843404f),
            new PointF(0.40610614f, 0.6295459f), new PointF(0.41730687f, 0.6440189f), new PointF(0.4104428f, 0.6312803f), new PointF(0.46156555f, 0.5803655f),
            new PointF(0.43556863f, 0.6359319f), new PointF(0.4515159f, 0.63871145f), new PointF(0.47128406f, 0.6422299f), new PointF(0.4684993f, 0.70451725f),
            new PointF(0.4670865f, 0.6899777f), new PointF(0.46797293f, 0.6798824f), new PointF(0.46941754f, 0.67115664f), new PointF(0.471358f, 0.664889f),
            new PointF(0.43620756f, 0.6512843f), new PointF(0.43339702f, 0.65349066f), new PointF(0.42973465f, 0.6576479f), new PointF(0.42727566f, 0.6630847f),
            new PointF(0.41395476f, 0.614132f), new PointF(0.30774176f, 0.5370058f), new PointF(0.49618918f, 0.5978028f), new PointF(0.4248837f, 0.643131f),
            new PointF(0.4210925f, 0.6430238f), new PointF(0.47213057f, 0.5956653f), new PointF(0.44344744f, 0.5843245f), new PointF(0.4694786f, 0.5921597f),
            new PointF(0.42558652f, 0.515575f), new PointF(0.39414495f, 0.5254953f), new PointF(0.4359971f, 0.5641922f), new PointF(0.35030395f, 0.3086194f),
            new PointF(0.36209705f, 0.33836538f), new PointF(0.3720249f, 0.37431073f), new PointF(0.42320317f, 0.67569554f), new PointF(0.45313972f, 0.38724625f),
            new PointF(0.45079944f, 0.33308405f), new PointF(0.4449666f, 0.285279f), new PointF(0.37127286f, 0.468309f), new PointF(0.33142215f, 0.48239535f),
            new PointF(0.44773948f, 0.46870273f), new PointF(0.34561723f, 0.43401074f), new PointF(0.45869875f, 0.49528328f), new PointF(0.4513767f, 0.56627774f),
            new PointF(0.31519485f, 0.49378586f), new PointF(0.34290016f, 0.49624723f), new PointF(0.3652599f, 0.50491154f), new PointF(0.39956647f, 0.504747f),
            new PointF(0.42524225f, 0.49943662f), new PointF(0.44435152f, 0.49263567f), new PointF(0.4823758f, 0.47151294f), new PointF(0.31652504f, 0.5330519f),
            new PointF(0.33304116f, 0.42981994f), new PointF(0.4869697f, 0.59417105f), new PointF(0.44656065f, 0.526407f), new PointF(0.29825327f, 0.449779f),
            new PointF(0.4586272f, 0.48414037f), new PointF(0.43400428f, 0.56318796f), new PointF(0.3557121f, 0.44873476f), new PointF(0.45168784f, 0.5517737f),
            new PointF(0.31635085f, 0.5838289f), new PointF(0.44769907f, 0.46238697f), new PointF(0.46628472f, 0.54324365f), new PointF(0.36058182f, 0.68005615f),
            new PointF(0.36640358f, 0.7004662f), new PointF(0.3065381f, 0.5366989f), new PointF(0.339248f, 0.6538399f), new PointF(0.30888048f, 0.41659543f),
            new PointF(0.4290973f, 0.74971426f), new PointF(0.4887867f, 0.59677285f), new PointF(0.42894465f, 0.5381058f), new PointF(0.31718808f, 0.45756474f),
            new PointF(0.3870436f, 0.4627949f), new PointF(0.40269202f, 0.4648946f), new PointF(0.41440865f, 0.6458351f), new PointF(0.3192686f, 0.57171047f),
            new PointF(0.46013328f, 0.77443236f), new PointF(0.4125463f, 0.74653274f), new PointF(0.39176667f, 0.7274533f), new PointF(0.5022686f, 0.33509374f),
            new PointF(0.49374008f, 0.7785852f), new PointF(0.41827524f, 0.4644242f), new PointF(0.43312445f, 0.4632423f), new PointF(0.44297782f, 0.4631708f),
            new PointF(0.321838f, 0.42404854f), new PointF(0.4299072f, 0.4465319f), new PointF(0.41371226f, 0.43871945f), new PointF(0.39753535f, 0.43597752f),
            new PointF(0.38177848f, 0.43770364f), new PointF(0.3722489f, 0.44199193f), new PointF(0.29923326f, 0.40494132f), new PointF(0.37663132f, 0.45905438f),
            new PointF(0.49589434f, 0.61114013f), new PointF(0.43445092f, 0.6085495f), new PointF(0.45266664f, 0.5799824f), new PointF(0.4694978f, 0.6095398f),
            new PointF(0.5001278f, 0.44018242f), new PointF(0.3847293f, 0.7065402f), new PointF(0.40668944f, 0.7280365f), new PointF(0.4581756f, 0.76463985f),
            new PointF(0.34648317f, 0.6707624f), new PointF(0.44199044f, 0.4563799f), new PointF(0.47029138f, 0.50350785f), new PointF(0.4936632f, 0.7686367f),
            new PointF(0.4343289f, 0.76319885f), new PointF(0.31357068f, 0.5790728f), new PointF(0.45223874f, 0.6590308f), new PointF(0.44910562f, 0.6635754f),
            new PointF(0.44651392f, 0.67041165f), new PointF(0.44500428f, 0.67942095f), new PointF(0.44304216f, 0.6926458f), new PointF(0.41891295f, 0.6318767f),
            new PointF(0.4159922f, 0.6300229f), new PointF(0.4135434f, 0.62816405f), new PointF(0.39817342f, 0.6222719f), new PointF(0.3370056f, 0.5836991f),
            new PointF(0.4709162f, 0.4821747f), new PointF(0.46034384f, 0.4471776f), new PointF(0.44958952f, 0.44959867f), new PointF(0.42229792f, 0.6335698f),
            new PointF(0.33867905f, 0.6278632f), new PointF(0.47666544f, 0.4467041f), new PointF(0.43607134f, 0.7116786f), new PointF(0.49814337f, 0.5131607f),
            new PointF(0.48268798f, 0.49462584f), new PointF(0.49879542f, 0.49123687f), new PointF(0.45723572f, 0.5335416f), new PointF(0.4938715f, 0.75160056f),
            new PointF(0.4942197f, 0.72810304f), new PointF(0.46383953f, 0.72542405f), new PointF(0.39656776f, 0.6671976f), new PointF(0.4178416f, 0.57636106f),
            new PointF(0.4151152f, 0.6919875f), new PointF(0.3737948f, 0.57129145f), new PointF(0.3983166f, 0.59266734f), new PointF(0.35829782f, 0.59861815f),
            new PointF(0.45905304f, 0.7481062f), new PointF(0.4463914f, 0.54212475f), new PointF(0.38586843f, 0.6843738f), new PointF(0.4085556f, 0.7089344f),
            new PointF(0.37988305f, 0.6412765f), new PointF(0.32462013f, 0.60413444f), new PointF(0.3608867f, 0.6475766f), new PointF(0.32321173f, 0.6181513f),
            new PointF(0.38177228f, 0.6105347f), new PointF(0.45898664f, 0.5148988f), new PointF(0.4562647f, 0.576645f), new PointF(0.4450444f, 0.5771528f),
            new PointF(0.46465647f, 0.5652346f), new PointF(0.44506547f, 0.4277296f), new PointF(0.41454065f, 0.41198158f), new PointF(0.38743433f, 0.40752375f),
            new PointF(0.3656814f, 0.4104873f), new PointF(0.3512463f, 0.41903263f), new PointF(0.34501785f, 0.4524996f), new PointF(0.30225962f, 0.49589056f),
            new PointF(0.35894722f, 0.4797764f), new PointF(0.37760457f, 0.48687473f), new PointF(0.4014996f, 0.48861918f), new PointF(0.42419344f, 0.48609808f),
            new PointF(0.44198066f, 0.4817135f), new PointF(0.45411536f, 0.47682017f), new PointF(0.30216336f, 0.49282244f), new PointF(0.44484165f, 0.5800342f),
            new PointF(0.46951544f, 0.522861f), new PointF(0.46865198f, 0.5807734f), new PointF(0.4775943f, 0.5896733f), new PointF(0.46836576f, 0.5829348f),
            new PointF(0.44898003f, 0.58438665f), new PointF(0.48118123f, 0.5923577f), new PointF(0.48285413f, 0.59488904f), new PointF(0.45406362f, 0.4633422f),
            new PointF(0.4633993f, 0.4672229f), new PointF(0.46918234f, 0.47051954f), new PointF(0.36708438f, 0.44550273f), new PointF(0.35465512f, 0.43598646f),
            new PointF(0.5133909f, 0.5159607f), new PointF(0.63261855f, 0.4598834f), new PointF(0.51414704f, 0.59196156f), new PointF(0.69878745f, 0.37654322f),
            new PointF(0.5803128f, 0.47778156f), new PointF(0.59902316f, 0.47898573f), new PointF(0.6168102f, 0.47745422f), new PointF(0.63953626f, 0.4659595f),
            new PointF(0.5642507f, 0.47363645f), new PointF(0.6098792f, 0.42095417f), new PointF(0.58756596f, 0.42367107f), new PointF(0.6301192f, 0.42401198f),
            new PointF(0.6423194f, 0.43161714f), new PointF(0.65418625f, 0.4766335f), new PointF(0.55976933f, 0.73450685f), new PointF(0.6389062f, 0.4541127f),
            new PointF(0.70252645f, 0.46339226f), new PointF(0.6740747f, 0.46100035f), new PointF(0.59217715f, 0.55559474f), new PointF(0.5215786f, 0.6277181f),
            new PointF(0.5203097f, 0.6403322f), new PointF(0.5469657f, 0.62987703f), new PointF(0.5642856f, 0.6318823f), new PointF(0.5415266f, 0.63875264f),
            new PointF(0.5580496f, 0.6377912f), new PointF(0.5834161f, 0.6595254f), new PointF(0.5116384f, 0.5855228f), new PointF(0.5138632f, 0.5652205f),
            new PointF(0.6702254f, 0.41009754f), new PointF(0.5533025f, 0.5086742f), new PointF(0.5549369f, 0.5720197f), new PointF(0.5559876f, 0.5602608f),
            new PointF(0.64852303f, 0.5496528f), new PointF(0.5135585f, 0.5387325f), new PointF(0.62906474f, 0.3925517f), new PointF(0.65439767f, 0.3971497f),
            new PointF(0.6839163f, 0.34213042f), new PointF(0.54362667f, 0.41349024f), new PointF(0.5683031f, 0.4329636f), new PointF(0.59958327f, 0.638614f),
            new PointF(0.66909254f, 0.63894475f), new PointF(0.5416912f, 0.5835153f), new PointF(0.52685475f, 0.5895219f), new PointF(0.5879393f, 0.6348424f),
            new PointF(0.58346f, 0.63618326f), new PointF(0.6644307f, 0.38289472f), new PointF(0.5561251f, 0.5778052f), new PointF(0.5931352f, 0.39657146f),
            new PointF(0.59660494f, 0.38011432f), new PointF(0.61214805f, 0.29650941f), new PointF(0.6721031f, 0.36325777f), new PointF(0.60020316f, 0.33604097f),
            new PointF(0.6800182f, 0.39985263f), new PointF(0.68863624f, 0.3911861f), new PointF(0.52125573f, 0.63461506f), new PointF(0.5442307f, 0.63466597f),
            new PointF(0.5613235f, 0.63486254f), new PointF(0.53766376f, 0.58610547f), new PointF(0.5856811f, 0.63546836f), new PointF(0.57337475f, 0.64892083f),
            new PointF(0.5811182f, 0.63692415f), new PointF(0.5321162f, 0.581772f), new PointF(0.55533665f, 0.6397931f), new PointF(0.53894466f, 0.641424f),
            new PointF(0.51896757f, 0.64365f), new PointF(0.5209325f, 0.7055241f), new PointF(0.52009964f, 0.691448f), new PointF(0.5195552f, 0.68125826f),
            new PointF(0.5186622f, 0.67249537f), new PointF(0.5172142f, 0.6661674f), new PointF(0.5536789f, 0.6549126f), new PointF(0.55659014f, 0.65722597f),
            new PointF(0.56009173f, 0.66145843f), new PointF(0.5623774f, 0.66696846f), new PointF(0.5787054f, 0.6174394f), new PointF(0.69428176f, 0.5448083f),
            new PointF(0.5656701f, 0.6476963f), new PointF(0.569647f, 0.64778376f), new PointF(0.52081627f, 0.59667283f), new PointF(0.5505168f, 0.5868029f),
            new PointF(0.52364284f, 0.5933102f), new PointF(0.57316655f, 0.5186386f), new PointF(0.60486877f, 0.52991366f), new PointF(0.5596571f, 0.5669849f),
            new PointF(0.6568482f, 0.31466234f), new PointF(0.6441749f, 0.34376815f), new PointF(0.635852f, 0.37586817f), new PointF(0.5672299f, 0.6782437f),
            new PointF(0.55022913f, 0.3875432f), new PointF(0.554476f, 0.33505362f), new PointF(0.56263804f, 0.2876604f), new PointF(0.63129306f, 0.47351155f),
            new PointF(0.6729136f, 0.48889124f), new PointF(0.55369896f, 0.46942428f), new PointF(0.65919733f, 0.43826973f), new PointF(0.54053926f, 0.4968436f),
            new PointF(0.5433835f, 0.5682565f), new PointF(0.68741035f, 0.5014299f), new PointF(0.6615137f, 0.50321054f), new PointF(0.6389923f, 0.51111025f),
            new PointF(0.6035445f, 0.5092697f), new PointF(0.57697505f, 0.50225747f), new PointF(0.5571406f, 0.49410418f), new PointF(0.516833f, 0.47216022f),
            new PointF(0.68451405f, 0.5407652f), new PointF(0.6729205f, 0.43384197f), new PointF(0.50562286f, 0.5944052f), new PointF(0.55133516f, 0.52857345f),
            new PointF(0.7061298f, 0.45770982f), new PointF(0.54258f, 0.48458385f), new PointF(0.56170434f, 0.56608766f), new PointF(0.64717305f, 0.4541204f),
            new PointF(0.5440166f, 0.5537201f), new PointF(0.6838476f, 0.5914944f), new PointF(0.55308974f, 0.4627454f), new PointF(0.529056f, 0.54442966f),
            new PointF(0.6335749f, 0.68577266f), new PointF(0.62753177f, 0.7053616f), new PointF(0.69523823f, 0.54477906f), new PointF(0.65670097f, 0.66047645f),
            new PointF(0.6962389f, 0.42459345f), new PointF(0.5600871f, 0.7523722f), new PointF(0.5036429f, 0.59698105f), new PointF(0.5686526f, 0.54105425f),
            new PointF(0.68836427f, 0.4629778f), new PointF(0.6155493f, 0.46719772f), new PointF(0.5998462f, 0.4689636f), new PointF(0.57628906f, 0.6508928f),
            new PointF(0.6801068f, 0.5792732f), new PointF(0.52780855f, 0.77544487f), new PointF(0.5779341f, 0.7489264f), new PointF(0.6003627f, 0.73096275f),
            new PointF(0.5838925f, 0.46783388f), new PointF(0.56856424f, 0.46531343f), new PointF(0.5582855f, 0.4642504f), new PointF(0.68431216f, 0.42810148f),
            new PointF(0.57110983f, 0.44754404f), new PointF(0.5878078f, 0.44131875f), new PointF(0.6046778f, 0.44009143f), new PointF(0.6206903f, 0.44292465f),
            new PointF(0.63002807f, 0.44754764f), new PointF(0.7053988f, 0.4129534f), new PointF(0.6258237f, 0.46379334f), new PointF(0.5586269f, 0.6111082f),
            new PointF(0.5413574f, 0.5819541f), new PointF(0.52297527f, 0.6106923f), new PointF(0.6074659f, 0.71125424f), new PointF(0.58403826f, 0.7317472f),
            new PointF(0.5297516f, 0.76612884f), new PointF(0.6496846f, 0.6768312f), new PointF(0.5588155f, 0.45664573f), new PointF(0.5278341f, 0.50460494f),
            new PointF(0.55471057f, 0.7648191f), new PointF(0.6861605f, 0.58691645f), new PointF(0.536937f, 0.66153604f), new PointF(0.5398536f, 0.6661453f),
            new PointF(0.54217654f, 0.67302585f), new PointF(0.5435302f, 0.6820948f), new PointF(0.54685885f, 0.694321f), new PointF(0.5724388f, 0.6368343f),
            new PointF(0.5753941f, 0.6350982f), new PointF(0.57801557f, 0.6333764f), new PointF(0.5940035f, 0.6260228f), new PointF(0.6610187f, 0.5903761f),
            new PointF(0.5283117f, 0.4833032f), new PointF(0.5412582f, 0.44704318f), new PointF(0.55185556f, 0.44981593f), new PointF(0.56908315f, 0.63836664f),
            new PointF(0.65744346f, 0.6343602f), new PointF(0.5251175f, 0.44609606f), new PointF(0.55393827f, 0.713824f), new PointF(0.5151774f, 0.49519393f),
            new PointF(0.5396151f, 0.5353308f), new PointF(0.5252201f, 0.7265479f), new PointF(0.59500897f, 0.671161f), new PointF(0.57739806f, 0.5797302f),
            new PointF(0.5755912f, 0.69503576f), new PointF(0.6234731f, 0.5763847f), new PointF(0.5966228f, 0.5967379f), new PointF(0.637973f, 0.6043672f),
            new PointF(0.52938586f, 0.7495333f), new PointF(0.5504759f, 0.54433125f), new PointF(0.60631835f, 0.6888814f), new PointF(0.5823694f, 0.71246177f),
            new PointF(0.6128633f, 0.6460719f), new PointF(0.67315423f, 0.6113472f), new PointF(0.633306f, 0.65319544f), new PointF(0.6746959f, 0.6255159f),
            new PointF(0.61225915f, 0.61527514f), new PointF(0.5389518f, 0.51655674f), new PointF(0.53770083f, 0.57832867f), new PointF(0.5493109f, 0.57949615f),
            new PointF(0.5294408f, 0.5665012f), new PointF(0.5572777f, 0.42814496f), new PointF(0.58949614f, 0.41402635f), new PointF(0.6177757f, 0.41087908f),
            new PointF(0.6400577f, 0.4142418f), new PointF(0.654233f, 0.42297095f), new PointF(0.6586748f, 0.45724916f), new PointF(0.7011283f, 0.5040426f),
            new PointF(0.64457935f, 0.48569575f), new PointF(0.62612355f, 0.49180284f), new PointF(0.60151297f, 0.4926168f), new PointF(0.577892f, 0.4889072f),
            new PointF(0.5595284f, 0.48321995f), new PointF(0.54700416f, 0.4773288f), new PointF(0.7014652f, 0.5005986f), new PointF(0.54919046f, 0.5823226f),
            new PointF(0.5271066f, 0.523998f), new PointF(0.5245835f, 0.5817445f), new PointF(0.515263f, 0.59025335f), new PointF(0.5248405f, 0.58401465f),
            new PointF(0.54483837f, 0.5864692f), new PointF(0.51153994f, 0.59276366f), new PointF(0.5095651f, 0.59521914f), new PointF(0.5470438f, 0.46347952f),
            new PointF(0.53752583f, 0.4671353f), new PointF(0.5318597f, 0.47026262f), new PointF(0.6351183f, 0.45109192f), new PointF(0.649001f, 0.44093585f),
            new PointF(0.40191925f, 0.45069337f), new PointF(0.4205389f, 0.4511925f), new PointF(0.40236616f, 0.43368018f), new PointF(0.38296753f, 0.45028117f),
            new PointF(0.4014241f, 0.46773297f), new PointF(0.5935472f, 0.45231295f), new PointF(0.6127646f, 0.45238647f), new PointF(0.5932159f, 0.43560475f),
            new PointF(0.57457125f, 0.4520696f), new PointF(0.59395456f, 0.46892825f)
    };

    /**
     * Needs no setup: landmarks is filled during construction, and index 4 lies well inside the
     * 478 entries. The result is built as a three-element float array, x then y then a constant
     * depth of 0, from a single table entry.
     */
    public final float[] getNoseTip() {
        // Entry 4 is the first point on the table's second row of four, (0.49668616, 0.5655434).
        // This reads the live PointF from the public array, so any code that rewrote that slot or
        // its x and y fields changes the result.
        PointF n = landmarks[4];
        // A new array is allocated on every call, so a caller can change the returned values
        // without touching the table. The third slot is always 0f because the table stores no
        // depth. With the default data this returns {0.49668616, 0.5655434, 0}.
        return new float[]{n.x, n.y, 0f};
    }

    // 두 랜드마크 사이 거리로 얼굴 크기 계산 (607배 스케일)
    public final float getFaceHeight() {
        // The two endpoints differ mostly in y, so the result is dominated by the vertical gap.
        // Entry 10 is (0.5036245, 0.2851083), taken from the third row of the table.
        PointF top = landmarks[10];
        // Entry 152 is (0.49374008, 0.7785852), the first point on row 38 when rows are counted
        // from zero, four entries per row.
        PointF bottom = landmarks[152];
        // Both axis differences are multiplied by the same 607 before Math.hypot, which equals
        // scaling the plain distance by 607, so the result is in that scaled unit rather than
        // 0..1. Math.abs does not change the outcome, since hypot squares its arguments. The
        // double result is narrowed to float. Worked example: dx 0.00988442 × 607 ≈ 6.00 and dy
        // 0.4934769 × 607 ≈ 299.54, which gives hypot ≈ 299.60.
        float h = (float) Math.hypot(Math.abs(top.x - bottom.x) * 607f, Math.abs(top.y - bottom.y) * 607f);
        // The result is never negative. It is 0 only when both entries hold the same coordinates.
        return h;
    }

    /**
     * Uses the same scaled-distance formula as getFaceHeight, but on a pair whose points differ
     * mostly in x. The result therefore tracks the horizontal span. If the scale factor changes,
     * it must change in both methods to keep height and width comparable.
     */
    public final float getFaceWidth() {
        // Entry 127 is (0.29825327, 0.449779), the last point of row 31.
        PointF left = landmarks[127];
        // Entry 356 is (0.7061298, 0.45770982), the first point of row 89. Both indices sit below
        // 478, so neither lookup can go out of range on this table.
        PointF right = landmarks[356];
        // Worked example: dx 0.40787653 × 607 ≈ 247.58 and dy 0.00793082 × 607 ≈ 4.81. Math.hypot
        // then gives about 247.63, a little more than the pure x span because the two points sit
        // at slightly different heights.
        float w = (float) Math.hypot(Math.abs(left.x - right.x) * 607f, Math.abs(left.y - right.y) * 607f);
        // With the default table, width (≈247.63) divided by height (≈299.60) is about 0.83.
        // Because both use the same factor, that ratio does not depend on the 607 scale.
        return w;
    }
}
