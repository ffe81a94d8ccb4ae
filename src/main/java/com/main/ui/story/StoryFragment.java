/*
 * Shows one fixed, multi-paragraph story text in the fragment's text view, picking the translation
 * from the device's default language. The layout resource goes to the Fragment constructor.
 * onViewCreated then binds the inflated view, reports a "story_started" event, reads the language
 * code, and chooses one of six translated strings or the English one. The choice is made inside a
 * labeled block around a switch, so each path leaves exactly one string in the local variable
 * before it is set on the view. Nothing is kept between views, so every newly created view repeats
 * the lookup.
 */
package com.main.ui.story;

import databinding.StoryBinding;
import res.R;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.main.MainActivity;

import java.util.Locale;

/**
 * Fragment that only displays text. Apart from the view binding it keeps no state, and it takes no
 * arguments, so it can be recreated through its public no-argument constructor.
 */
public final class StoryFragment extends Fragment {
   /**
    * Binding for the current view, assigned in onViewCreated. It is null until the first view has
    * been created, and each newly created view replaces it.
    */
   private StoryBinding binding;

   /**
    * Passing the layout resource to the Fragment constructor lets the default onCreateView inflate
    * it, so this class needs no onCreateView override. The inflated root is the view that reaches
    * onViewCreated.
    */
   public StoryFragment() {
      super(R.layout.fragment_story);
   }

   /**
    * All the work happens here rather than in onCreate, because both the binding and the text view
    * need the view inflated from the constructor's layout.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // bind wraps the view that is already inflated instead of inflating a new one. It therefore
      // relies on that view coming from the layout given to the constructor; a view from another
      // layout would not supply the storyText child used below.
      this.binding = StoryBinding.bind(view);
      // The event name is sent through MainActivity's companion each time a view is created.
      // Recreating the view, for example after a rotation, reports the start again.
      MainActivity.Companion.logEvent("story_started");
      // The language is read from the default locale when the view is created and is not stored. A
      // locale change followed by view recreation therefore picks the new translation. Only the
      // language part is used, so regional variants that share a language code, such as Brazilian
      // and European Portuguese, map to the same text.
      String language = Locale.getDefault().getLanguage();
      // The text view is taken from this binding but written only at the end, once a story string
      // has been chosen.
      TextView storyText = this.binding.storyText;

      // Story text in the device language, English when there is no translation
      String story;
      // Labeled block: each matched language leaves it with break pickStory, which skips the
      // English assignment at its end. Every other path reaches that assignment. Under Java's
      // definite-assignment rules, story is therefore assigned exactly once on every path and can
      // be read after the block.
      pickStory: {
         // A null language skips the switch entirely and reaches the English text, because calling
         // hashCode on null would throw.
         if (language != null) {
            // The switch dispatches on the string's hash code, which for a two-letter code is the
            // first character times 31 plus the second. The equals check inside each case is still
            // needed, because different strings can share a hash code and a match on the hash
            // alone could select the wrong text.
            switch(language.hashCode()) {
            // Hash of "ar": 97 * 31 + 114 = 3121.
            case 3121:
               if (language.equals("ar")) {
                  story = "FC Bayern Munich ، أو ببساطة Bayern ، هو نادٍ رياضي ألماني مقره ميونيخ ، بافاريا. تأسست في عام 1900 من قبل 11 لاعب كرة قدم بقيادة فرانز جون. أصبح بايرن النادي الأكثر نجاحًا في تاريخ كرة القدم الألمانية ، حيث سجل 32 لقبًا وطنيًا ، بما في ذلك 10 على التوالي منذ 2013 ، و 20 كأسًا وطنيًا ، إلى جانب العديد من الألقاب الأوروبية.\n\nعلى الرغم من فوز بايرن بأول بطولة وطنية له في عام 1932 ، إلا أنه لم يتم اختيار النادي لدوري الدرجة الأولى الألماني في بدايته عام 1963. ومع ذلك ، جاءت أعظم فترة نجاح للنادي في منتصف السبعينيات عندما فاز بقيادة فرانز بيكنباور. كأس اوروبا ثلاث مرات متتالية من 1974-1976.\n\nفاز بايرن بستة ألقاب في كأس أوروبا / دوري أبطال أوروبا ، وهو رقم قياسي ألماني ، كما فاز بكأس الاتحاد الأوروبي مرة واحدة ، وكأس الكؤوس الأوروبية مرة واحدة ، وكأس السوبر الأوروبي مرتين ، وكأس العالم للأندية مرتين ، وكأس الانتركونتيننتال مرتين ، مما يجعلها واحدة من أنجح الأندية الأوروبية على مستوى العالم والنادي الألماني الوحيد الذي فاز بلقبين دوليين.\n\nفي عام 2020 ، أصبح بايرن ميونيخ ثاني فريق يفوز بـ \"السداسية\" بفوزه بالدوري والكأس ودوري أبطال أوروبا في موسم واحد ، يليه كأس السوبر المحلي وكأس الاتحاد الأوروبي لكرة القدم وكأس العالم للأندية في الموسم التالي. بايرن ميونيخ هو واحد من خمسة أندية فازت بجميع مسابقات الأندية الرئيسية الثلاثة للاتحاد الأوروبي لكرة القدم ، واعتبارًا من مايو 2022 ، احتلت المرتبة الأولى في تصنيفات الأندية UEFA.\n\nيلعب بايرن ميونيخ مبارياته على أرضه في ملعب أليانز أرينا ، والتي استخدموها منذ بداية موسم 2005-06. ألوان الفريق هي الأحمر والأبيض ، والشعار يظهر العلم الأبيض والأزرق لبافاريا. النادي لديه منافسات محلية تقليدية مع 1860 ميونخ و 1. FC Nürnberg.\n\nمن حيث الإيرادات ، يعد بايرن ميونيخ أكبر ناد رياضي في ألمانيا وثالث أعلى نادٍ لكرة القدم ربحًا في العالم ، حيث بلغت قيمته 634.1 مليون يورو في عام 2021. في نوفمبر 2019 ، كان بايرن ميونيخ يضم 293 ألف عضو رسمي و 4499 مشجعًا مسجلًا رسميًا. أندية تضم أكثر من 350.000 عضو. يحتوي النادي أيضًا على أقسام أخرى للشطرنج وكرة اليد وكرة السلة والجمباز والبولينج وتنس الطاولة وكرة القدم مع أكثر من 1100 عضو نشط.";
                  // break pickStory leaves the whole labeled block, so the English assignment at
                  // its end does not overwrite the Arabic text.
                  break pickStory;
               }
               // A plain break leaves only the switch, not the labeled block. A string with this
               // hash that is not "ar" therefore ends up with the English text. The same holds for
               // every later case that ends in a plain break.
               break;
            // Hash of "de": 100 * 31 + 101 = 3201. The German text follows the same pattern of an
            // equals guard, then break pickStory.
            case 3201:
               if (language.equals("de")) {
                  story = "Der FC Bayern München, oder einfach Bayern, ist ein deutscher Sportverein mit Sitz in München, Bayern. Es wurde 1900 von 11 Fußballspielern unter der Leitung von Franz John gegründet. Der FC Bayern hat sich zum erfolgreichsten Verein in der Geschichte des deutschen Fußballs entwickelt, mit einem Rekord von 32 nationalen Titeln, davon zehn in Folge seit 2013, und 20 nationalen Pokalsiegen sowie zahlreichen europäischen Auszeichnungen.\n\nObwohl Bayern 1932 seine erste nationale Meisterschaft gewann, wurde der Verein bei seiner Gründung im Jahr 1963 nicht für die Bundesliga ausgewählt. Die größte Erfolgsperiode erlebte der Verein jedoch Mitte der 1970er Jahre, als er unter dem Kapitän von Franz Beckenbauer die Meisterschaft gewann Von 1974 bis 1976 dreimal in Folge Europapokal.\n\nBayern hat sechs Europapokal-/UEFA-Champions-League-Titel gewonnen, ein deutscher Rekord, und außerdem einen UEFA-Pokal, einen Europapokal der Pokalsieger, zwei UEFA-Superpokale, zwei FIFA-Klub-Weltmeisterschaften und zwei Interkontinentalpokale gewonnen, was sie zu einem einzigen macht Er gehört zu den international erfolgreichsten europäischen Vereinen und ist der einzige deutsche Verein, der beide internationalen Titel gewonnen hat.\n\nIm Jahr 2020 war Bayern München erst der zweite Verein, der das „Sextuple“ gewann, indem er in einer Saison die Liga, den Pokal und die Champions League gewann, gefolgt vom nationalen Supercup, UEFA-Supercup und der Klub-Weltmeisterschaft in der nächsten Saison. Bayern München ist einer von fünf Vereinen, die alle drei wichtigsten Klubwettbewerbe der UEFA gewonnen haben, und steht seit Mai 2022 auf Platz eins der UEFA-Klubrangliste.\n\nBayern München trägt seine Heimspiele in der Allianz Arena aus, die seit Beginn der Saison 2005/06 genutzt wird. Die Mannschaftsfarben sind Rot und Weiß, das Wappen zeigt die weiß-blaue Bayernfahne. Der Verein hat traditionelle lokale Rivalitäten mit 1860 München und dem 1. FC Nürnberg.\n\nGemessen am Umsatz ist Bayern München mit einem Wert von 634,1 Millionen Euro im Jahr 2021 der größte Sportverein in Deutschland und der dritthöchste Fußballverein der Welt. Im November 2019 hatte der FC Bayern 293.000 offizielle Mitglieder und 4.499 offiziell registrierte Fans Vereine mit über 350.000 Mitgliedern. Darüber hinaus verfügt der Verein über weitere Abteilungen für Schach, Handball, Basketball, Turnen, Kegeln, Tischtennis und Seniorenfußball mit mehr als 1.100 aktiven Mitgliedern.";
                  // Without this labeled break the German text would be replaced by the English
                  // assignment after the switch.
                  break pickStory;
               }
               break;
            // Hash of "es": 101 * 31 + 115 = 3246.
            case 3246:
               if (language.equals("es")) {
                  story = "FC Bayern Munich, o simplemente Bayern, es un club deportivo alemán con sede en Munich, Baviera. Fue fundado en 1900 por 11 jugadores de fútbol, dirigidos por Franz John. El Bayern se ha convertido en el club más exitoso en la historia del fútbol alemán, con un récord de 32 títulos nacionales, incluidos 10 consecutivos desde 2013, y 20 copas nacionales, junto con numerosos títulos europeos.\n\nAunque el Bayern ganó su primer campeonato nacional en 1932, el club no fue seleccionado para la Bundesliga en sus inicios en 1963. Sin embargo, el mayor período de éxito del club llegó a mediados de la década de 1970 cuando, bajo la capitanía de Franz Beckenbauer, ganó el Copa de Europa tres veces consecutivas entre 1974 y 1976.\n\nEl Bayern ha ganado seis títulos de la Copa de Europa/Liga de Campeones de la UEFA, un récord alemán, y también ha ganado una Copa de la UEFA, una Recopa de Europa, dos Supercopas de la UEFA, dos Copas Mundiales de Clubes de la FIFA y dos Copas Intercontinentales, lo que las convierte en una de los clubes europeos más exitosos a nivel internacional y el único club alemán que ha ganado ambos títulos internacionales.\n\nEn 2020, el Bayern de Múnich se convirtió en el segundo club en ganar el \"séxtuple\" al ganar la Liga, la Copa y la Liga de Campeones en una temporada, seguido de la Supercopa Nacional, la Supercopa de la UEFA y la Copa Mundial de Clubes en la próxima temporada. El Bayern de Múnich es uno de los cinco clubes que ha ganado las tres principales competiciones de clubes de la UEFA y, a partir de mayo de 2022, ocupa el primer lugar en el ranking de clubes de la UEFA.\n\nEl Bayern de Múnich juega sus partidos de local en el Allianz Arena, que utiliza desde el inicio de la temporada 2005-06. Los colores del equipo son rojo y blanco, y el escudo muestra la bandera blanca y azul de Baviera. El club tiene rivalidades locales tradicionales con 1860 Munich y 1. FC Nürnberg.\n\nEn términos de ingresos, el Bayern de Múnich es el club deportivo más grande de Alemania y el tercer club de fútbol con mayores ingresos del mundo, con un valor de 634,1 millones de euros en 2021. En noviembre de 2019, el Bayern tenía 293.000 socios oficiales y 4.499 aficionados registrados oficialmente. clubes con más de 350.000 socios. El club también cuenta con otros departamentos de ajedrez, balonmano, baloncesto, gimnasia, bolos, tenis de mesa y fútbol senior con más de 1.100 socios activos.";
                  break pickStory;
               }
               break;
            // Hash of "fr": 102 * 31 + 114 = 3276.
            case 3276:
               if (language.equals("fr")) {
                  story = "Le FC Bayern Munich, ou simplement Bayern, est un club sportif allemand basé à Munich, en Bavière. Elle a été fondée en 1900 par 11 joueurs de football, dirigés par Franz John. Le Bayern est devenu le club le plus titré de l'histoire du football allemand, avec un record de 32 titres nationaux, dont 10 consécutifs depuis 2013, et 20 coupes nationales, ainsi que de nombreuses distinctions européennes.\n\nBien que le Bayern ait remporté son premier championnat national en 1932, le club n'a pas été sélectionné pour la Bundesliga lors de sa création en 1963. Cependant, la plus grande période de succès du club a eu lieu au milieu des années 1970 lorsque, sous la direction de Franz Beckenbauer, il a remporté le Coupe d'Europe trois fois consécutives de 1974 à 1976.\n\nLe Bayern a remporté six titres de Coupe d'Europe / Ligue des champions de l'UEFA, un record allemand, et a également remporté une Coupe de l'UEFA, une Coupe des vainqueurs de coupe d'Europe, deux Super Coupes de l'UEFA, deux Coupes du monde des clubs de la FIFA et deux Coupes intercontinentales, ce qui en fait une des clubs européens les plus titrés au niveau international et le seul club allemand à avoir remporté les deux titres internationaux.\n\nEn 2020, le Bayern Munich n'est devenu que le deuxième club à remporter le \"sextuple\" en remportant la Ligue, la Coupe et la Ligue des champions en une saison, suivis de la Supercoupe nationale, de la Supercoupe de l'UEFA et de la Coupe du monde des clubs la saison suivante. Le Bayern Munich est l'un des cinq clubs à avoir remporté les trois principales compétitions interclubs de l'UEFA et, en mai 2022, il est classé premier au classement des clubs de l'UEFA.\n\nLe Bayern Munich joue ses matchs à domicile à l'Allianz Arena, qu'il utilise depuis le début de la saison 2005-06. Les couleurs de l'équipe sont le rouge et le blanc et le blason montre le drapeau blanc et bleu de la Bavière. Le club a des rivalités locales traditionnelles avec 1860 Munich et 1. FC Nürnberg.\n\nEn termes de revenus, le Bayern Munich est le plus grand club de sport d'Allemagne et le troisième club de football le plus rémunérateur au monde, avec une valeur de 634,1 millions d'euros en 2021. En novembre 2019, le Bayern comptait 293 000 membres officiels et 4 499 fans officiellement enregistrés. clubs comptant plus de 350 000 membres. Le club possède également d'autres départements pour les échecs, le handball, le basket-ball, la gymnastique, le bowling, le tennis de table et le football senior avec plus de 1 100 membres actifs.";
                  break pickStory;
               }
               break;
            // Hash of "pt": 112 * 31 + 116 = 3588.
            case 3588:
               if (language.equals("pt")) {
                  story = "FC Bayern Munich, ou simplesmente Bayern, é um clube esportivo alemão com sede em Munique, Baviera. Foi fundado em 1900 por 11 jogadores de futebol, liderados por Franz John. O Bayern se tornou o clube de maior sucesso na história do futebol alemão, com um recorde de 32 títulos nacionais, incluindo 10 consecutivos desde 2013, e 20 copas nacionais, juntamente com inúmeras honras europeias.\n\nEmbora o Bayern tenha vencido seu primeiro campeonato nacional em 1932, o clube não foi selecionado para a Bundesliga em seu início em 1963. No entanto, o maior período de sucesso do clube ocorreu em meados da década de 1970, quando, sob a capitania de Franz Beckenbauer, conquistou o Copa da Europa três vezes consecutivas de 1974-1976.\n\nO Bayern conquistou seis títulos da Copa da Europa/UEFA Champions League, um recorde alemão, e também conquistou uma Copa da UEFA, uma Copa dos Vencedores das Copas da Europa, duas Supercopas da UEFA, dois Mundiais de Clubes da FIFA e duas Copas Intercontinentais, tornando-se um dos clubes europeus de maior sucesso internacionalmente e o único clube alemão a ter conquistado os dois títulos internacionais.\n\nEm 2020, o Bayern de Munique se tornou apenas o segundo clube a vencer o \"sêxtuplo\" ao vencer a Liga, a Copa e a Liga dos Campeões em uma temporada, seguida pela Supercopa Nacional, Supercopa da UEFA e Mundial de Clubes na temporada seguinte. O Bayern de Munique é um dos cinco clubes a vencer as três principais competições de clubes da UEFA e, em maio de 2022, ocupa o primeiro lugar no ranking de clubes da UEFA.\n\nO Bayern de Munique joga seus jogos em casa na Allianz Arena, que eles usam desde o início da temporada 2005-06. As cores da equipe são vermelho e branco, e o brasão mostra a bandeira branca e azul da Baviera. O clube tem rivalidades locais tradicionais com 1860 Munich e 1. FC Nürnberg.\n\nEm termos de receita, o Bayern de Munique é o maior clube esportivo da Alemanha e o terceiro clube de futebol mais lucrativo do mundo, com um valor de € 634,1 milhões em 2021. Em novembro de 2019, o Bayern tinha 293.000 membros oficiais e 4.499 torcedores registrados oficialmente. clubes com mais de 350.000 membros. O clube também possui outros departamentos de xadrez, handebol, basquete, ginástica, boliche, tênis de mesa e futebol sênior com mais de 1.100 membros ativos.";
                  break pickStory;
               }
               break;
            // Hash of "tr": 116 * 31 + 114 = 3710. As the last case it needs no plain break,
            // because a failed equals simply falls out of the switch into the English assignment.
            case 3710:
               if (language.equals("tr")) {
                  story = "FC Bayern Münih veya kısaca Bayern, Münih, Bavyera merkezli bir Alman spor kulübüdür. 1900 yılında Franz John liderliğindeki 11 futbolcu tarafından kuruldu. Bayern, 2013'ten bu yana 10'u arka arkaya olmak üzere rekor 32 ulusal şampiyonluk ve 20 ulusal kupanın yanı sıra çok sayıda Avrupa ödülü ile Alman futbol tarihinin en başarılı kulübü haline geldi.\n\nBayern ilk ulusal şampiyonluğunu 1932'de kazanmasına rağmen, kulüp 1963'teki başlangıcında Bundesliga'ya seçilmedi. Ancak, kulübün en büyük başarı dönemi, Franz Beckenbauer'in kaptanlığında kazandığı 1970'lerin ortalarında geldi. 1974-1976 yılları arasında Avrupa Kupası arka arkaya üç kez.\n\nBayern altı Avrupa Kupası/UEFA Şampiyonlar Ligi şampiyonluğu kazandı, bir Almanya rekoru ve ayrıca bir UEFA Kupası, bir Avrupa Kupa Galipleri Kupası, iki UEFA Süper Kupası, iki FIFA Dünya Kulüpler Kupası ve iki Kıtalararası Kupa kazanarak onları bir yaptı. uluslararası alanda en başarılı Avrupa kulüplerinden biri ve her iki uluslararası şampiyonluğu da kazanan tek Alman kulübü.\n\n2020'de Bayern Münih, bir sezonda Lig, Kupa ve Şampiyonlar Ligi'ni ve ardından bir sonraki sezon Yurtiçi Süper Kupa, UEFA Süper Kupası ve Kulüpler Dünya Kupası'nı kazanarak \"altılı\" kazanan ikinci kulüp oldu. Bayern Münih, UEFA'nın üç ana kulüp müsabakasını da kazanan beş kulüpten biridir ve Mayıs 2022 itibarıyla UEFA kulüp sıralamasında birinci sırada yer almaktadır.\n\nBayern Münih, iç saha maçlarını 2005-06 sezonunun başından beri kullandıkları Allianz Arena'da oynuyor. Takımın renkleri kırmızı ve beyazdır ve arma, Bavyera'nın beyaz ve mavi bayrağını gösterir. Kulübün 1860 Münih ve 1. FC Nürnberg ile geleneksel yerel rekabetleri vardır.\n\nGelir açısından, Bayern Münih, 2021'de 634,1 milyon € değeriyle Almanya'nın en büyük spor kulübü ve dünyanın en çok kazanan üçüncü futbol kulübüdür. Kasım 2019'da Bayern'in 293.000 resmi üyesi ve 4.499 resmi kayıtlı hayranı vardı. 350.000'den fazla üyesi olan kulüpler. Kulübün ayrıca 1.100'den fazla aktif üyesi ile satranç, hentbol, basketbol, jimnastik, bowling, masa tenisi ve yaşlılar futbolu için başka bölümleri de vardır.";
                  break pickStory;
               }
            }
         }

         // Reached for a null language, a language with no case, or a hash match that fails
         // equals. A new translation needs a new case whose value is that code's hashCode, with
         // its own equals guard and break pickStory; otherwise this assignment would replace the
         // new text.
         story = "FC Bayern Munich, or simply Bayern, is a German sports club based in Munich, Bavaria. It was founded in 1900 by 11 football players, led by Franz John. Bayern has become the most successful club in German football history, with a record 32 national titles, including 10 consecutively since 2013, and 20 national cups, along with numerous European honours.\n\nAlthough Bayern won its first national championship in 1932, the club was not selected for the Bundesliga at its inception in 1963. However, the club's greatest period of success came in the mid-1970s when, under the captaincy of Franz Beckenbauer, it won the European Cup three consecutive times from 1974-1976.\n\nBayern have won six European Cup/UEFA Champions League titles, a German record, and have also won one UEFA Cup, one European Cup Winners' Cup, two UEFA Super Cups, two FIFA Club World Cups, and two Intercontinental Cups, making them one of the most successful European clubs internationally and the only German club to have won both international titles.\n\nIn 2020, Bayern Munich became only the second club to win the \"sextuple\" by winning the League, Cup, and Champions League in one season followed by the Domestic Supercup, UEFA Supercup, and Club World Cup in the next season. Bayern Munich is one of five clubs to have won all three of UEFA's main club competitions, and as of May 2022, they are ranked first in UEFA club rankings.\n\nBayern Munich plays its home games at the Allianz Arena, which they have used since the beginning of the 2005-06 season. The team colours are red and white, and the crest shows the white and blue flag of Bavaria. The club has traditional local rivalries with 1860 Munich and 1. FC Nürnberg.\n\nIn terms of revenue, Bayern Munich is the largest sports club in Germany and the third highest-earning football club in the world, with a value of €634.1 million in 2021. In November 2019, Bayern had 293,000 official members and 4,499 officially registered fan clubs with over 350,000 members. The club also has other departments for chess, handball, basketball, gymnastics, bowling, table tennis, and senior football with more than 1,100 active members.";
      }

      // story is assigned on every path through the block, so the view always receives one
      // complete text, and setText replaces whatever text the layout held.
      storyText.setText(story);
   }
}
