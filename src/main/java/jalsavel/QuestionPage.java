/*
 * Holds one riddle at a time as a single string of question text, a tab, then the answer, and cuts
 * it into fixed rows for drawing on a small screen. openQuestion loads the string for an index,
 * then splitLines fills the row buffer and records where the answer rows begin; paintPage and
 * paintTop only read that buffer. One shared instance is reused, and the cursor and split row are
 * static, so every caller sees the most recently opened riddle. Rows hold at most 9 characters and
 * a row never runs past the tab, so the answer always starts on a fresh row.
 */
package jalsavel;

import javax.microedition.lcdui.Graphics;

/**
 * 话题页面类
 */
public final class QuestionPage implements ResourcePaths, UiConstants {

	/** 显示的问题索引 */
	private int     questionIndex;
	/** 读取的数据大小 */
	private int     contentLength;
	/** 读数据偏移量 */
	private static int     readOffset;
	private static int   charIndex;
	/** 数据内容 */
	private String  content;
	/** 记录拆分行后的文本，每行第 0 个字符存放该行长度 */
	private char[][] lines;
	/** 单例 */
	private static QuestionPage instance = null;
	/** 答案部分的起始行号 */
	private static int   splitLine;

	/**
	 * Each row keeps its length in slot 0 plus up to 9 characters, matching the 9-character chunks
	 * that splitLines cuts.
	 */
	private QuestionPage() {
		instance = null;
		content = null;
		lines = new char[linesPerPage][10];

	}

	/**
	 * 打开问题
	 * 
	 * @param questionIndex 问题索引
	 * @return 加载失败时返回 null
	 */
	public static QuestionPage openQuestion(int questionIndex) {
		// The same instance is returned on every call, so an earlier reference now shows the new
		// riddle. Any exception from loading or splitting, including an index with no riddle,
		// yields null instead.
		try {
			if (instance == null) {
				instance = new QuestionPage();
			}
			readOffset = 0;
			charIndex = 0;
			instance.questionIndex = questionIndex;
			instance.loadContent();
			instance.splitLines();

			return instance;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 设置索引
	 * 
	 * @param questionIndex 问题索引
	 */
	public void setQuestion(int questionIndex) {
		// Indices outside 0 to QUESTION_COUNT - 1 are ignored. Only the index changes; content and
		// rows stay those of the last load until openQuestion runs again.
		if (questionIndex >= 0 && questionIndex < QUESTION_COUNT) {
			this.questionIndex = questionIndex;
		}
	}

	/**
	 * After reset, content is null, so both paint methods throw until openQuestion is called
	 * again.
	 */
	public void reset() {
		content = null;
		charIndex = 0;
		contentLength = 0;
		readOffset = 0;
		for (int i = 0; i < linesPerPage; i++) {
			for (int j = 0; j < 9; j++) {
				lines[i][j] = 0;
			}
		}
	}

	/**
	 * 绘制问题
	 * 
	 * @param g
	 * @throws Exception
	 */
	public void paintPage(Graphics g) throws Exception {
		// Content is null before any successful load and after reset; throwing lets the caller
		// skip a page with no riddle.
		if (content == null) {
			throw new Exception();
		}
		g.setColor(0, 0, 0);
		g.setFont(SMALL_FONT);

		// Rows before splitLine are the question, drawn left aligned from x 9, y 12.
		for (int i = 0; i < splitLine; i++) {
			if (lines[i][0] != 0) {
				int lineLength = lines[i][0];// 行长度

				// The row that ends the question also carries the tab in its last slot, which is
				// dropped from the drawn length.
				if (lines[i][lineLength] == '\t') {
					lineLength--;
				}

				// A row holding only the tab occurs when the question length is a multiple of 9.
				// For an 18-character question, row 2 starts at offset 18 where the tab sits, gets
				// length 1, and drops to 0 here, ending the question.
				if (lineLength == 0)
					break;
				g.drawChars(lines[i], 1, lineLength, 9, 12
						+ fontHeight * i, Graphics.TOP | Graphics.LEFT);
			} else {
				break;
			}
		}
		// Answer rows start at y 107 however many question rows were drawn, each following row
		// fontHeight lower.
		for (int i = splitLine; i < linesPerPage; i++) {
			char len = lines[i][0];// 行长度
			if (len != 0) {

				// Centers the answer, assuming charWidth (12) pixels per character. For
				// example, 4 characters give (128 - 48) / 2 = 40.
				int answerX = (screenWidth - len * charWidth) / 2;
				g.drawChars(lines[i], 1, len, answerX, 107 + fontHeight
						* (i - splitLine), Graphics.TOP | Graphics.LEFT);
			} else {
				break;
			}
		}
	}

	/**
	 * 只绘制题目部分
	 * 
	 * @param g
	 * @throws Exception
	 */
	public void paintTop(Graphics g) throws Exception {
		// Same checks and layout as the question half of paintPage, for views that show the
		// question without the answer.
		if (content == null) {
			throw new Exception();
		}
		g.setColor(0, 0, 0);
		g.setFont(SMALL_FONT);

		for (int i = 0; i < splitLine; i++) {
			if (lines[i][0] != 0) {
				int lineLength = lines[i][0];// 行长度

				if (lines[i][lineLength] == '\t') {
					lineLength--;
				}

				if (lineLength == 0)
					break;
				g.drawChars(lines[i], 1, lineLength, 9, 12
						+ fontHeight * i, Graphics.TOP | Graphics.LEFT);
			} else {
				break;
			}
		}
	}

	/**
	 * 分解行
	 */
	private void splitLines() {
		// Fills rows top to bottom from readOffset; separator always holds the next tab at or
		// after the cursor, or -1.
		readOffset = 0;
		int separator = content.indexOf('\t', 0);
		for (int i = 0; i < linesPerPage; i++) {
			if (readOffset >= contentLength) {
				// Painting stops at this row, so rows left from a longer question stay hidden.
				lines[i][0] = 0;
				break;
			}
			if (separator != -1) {
				// The tab falls within the next 9 characters, so the row is cut just after it. For
				// the 16-character question of index 0, row 0 takes offsets 0 to 8; row 1 starts
				// at 9, finds the tab at 16 and gets length 8 (7 characters plus the tab); the
				// answer then starts at 17 on row 2.
				if (((readOffset + 9) > separator)
						&& (readOffset <= separator)) {
					lines[i][0] = (char) (separator - readOffset + 1);
					content.getChars(readOffset, separator + 1, lines[i], 1);
					readOffset = separator + 1;
					// splitLine becomes the row after the one ending in the tab, so paintPage
					// treats rows from here on as the answer. With no further tab, separator turns
					// -1 and the rest is cut in plain chunks.
					splitLine = i + 1;
					separator = content.indexOf('\t', separator + 1);
					continue;
				}
			}
			// Fewer than 9 characters remain, so this row takes only the tail; in the index 0
			// example the 4-character answer at offsets 17 to 20 fills row 2 and ends the content
			// at 21.
			if ((readOffset + 9) > contentLength) {
				lines[i][0] = (char) (contentLength - readOffset);
				content.getChars(readOffset, contentLength, lines[i], 1);
				readOffset += contentLength - readOffset;
			} else {
				lines[i][0] = 9;
				content.getChars(readOffset, readOffset + 9,
						lines[i], 1);
				readOffset += 9;
			}
		}

	}

	/**
	 * 加载指定索引的问题内容
	 */
	private void loadContent() throws Exception {

		// Each riddle is the question text, a tab, then the answer; the tab is what splitLines and
		// the paint methods use to tell the two halves apart.
		switch (questionIndex) {
		case 0: {
			content = "提问：铁放在外面会锈，那金子呢？" + "\t" + "会被偷走";
			break;
		}
		case 1: {
			content = "提问：苹果树上有二十个熟透的苹果被风吹落了一半，后又被农夫摘了一半，那么树上还有几个苹果？"
					+ "\t" + "５只";
			break;
		}
		case 2: {
			content = "提问：最后冒出来的牙齿是哪一颗？" + "\t" + "假牙";
			break;
		}
		case 3: {
			content = "提问：小小的妈妈在洗衣服，但洗了半天，她的衣服还是脏的，为什么？" + "\t" + "洗的是别人的衣服";
			break;
		}
		case 4: {
			content = "提问：锐锐和晓晓买了票看电影，电影已经演了，他们仍站在影剧院门口不进去，为什么？"
					+ "\t" + "他们突然决定不看了";
			break;
		}
		case 5: {
			content = "提问：什么官是不拿工资还要掏腰包，见谁都要陪笑？" + "\t" + "新郎官";
			break;
		}
		case 6: {
			content = "提问：一个警察有个弟弟，但弟弟却否认有个哥哥，为什么？" + "\t" + "因为那警察是女的";
			break;
		}
		case 7: {
			content = "提问：刚买的袜子为什么会有一个洞？" + "\t" + "没有洞怎么穿进去？";
			break;
		}
		case 8: {
			content = "提问：世界上哪里的海不产鱼？" + "\t" + "辞海";
			break;
		}
		case 9: {
			content = "提问：什么东西越洗越脏？" + "\t" + "水";
			break;
		}
		case 10: {
			content = "提问：三个小朋友各买了一双相同的鞋，为什么他们穿的鞋还是不一样？" + "\t"
					+ "刚买，未穿";
			break;
		}
		case 11: {
			content = "提问：晓晓昨夜做了一个梦，梦见锐锐，他对锐锐说：“我梦见你了，你肯定也做梦梦到我了。”他说的话对吗？"
					+ "\t" + "不对";
			break;
		}
		case 12: {
			content = "提问：什么时候挂钟敲１３下？" + "\t" + "该修理的时候";
			break;
		}
		case 13: {
			content = "提问：自己的缺点令自己讨厌是在什么时候？" + "\t" + "在别人身上看到时";
			break;
		}
		case 14: {
			content = "提问：晓晓准备开车去动物园玩，动物园很近，他的路并没有走错，为何却总到不了目的地？"
					+ "\t" + "天啊！早开过了！";
			break;
		}
		case 15: {
			content = "提问：马亚买了新音响，电源开了录音带也放了，为什么没有声音呢？" + "\t" + "因为停电";
			break;
		}
		case 16: {
			content = "提问：如果你想不起自己的某个朋友有什么优点时，能说明你什么呢？" + "\t" + "交错了朋友";
			break;
		}
		case 17: {
			content = "提问：我国文化源远流长，唐代有诗，宋代有词，元代有曲，明代有小说，现在有什么？" + "\t"
					+ "参考书";
			break;
		}
		case 18: {
			content = "提问：比细菌还小的东西是什么？" + "\t" + "细菌的儿子";
			break;
		}
		case 19: {
			content = "提问：阿呆从热气球上掉下来，却没有受伤，为什么？" + "\t" + "还没起飞";
			break;
		}
		case 20: {
			content = "提问：牙医最喜欢的行业是什么？" + "\t" + "糖果店";
			break;
		}
		case 21: {
			content = "提问：晓晓与一辆飞驰而来的汽车相撞，汽车被撞坏了，他却安然无事，为什么？" + "\t"
					+ "撞的是辆玩具汽车";
			break;
		}
		case 22: {
			content = "提问：如果动物园失火了，最先逃出来的哪一种动物？" + "\t" + "人";
			break;
		}
		case 23: {
			content = "提问：骑马的狩猎人，是怎么走路的？" + "\t" + "用马步";
			break;
		}
		case 24: {
			content = "提问：一间屋子里到处都在漏雨，可是谁也没被淋湿，为什么？" + "\t" + "这是一间空房子";
			break;
		}
		case 25: {
			content = "提问：总是在舌头比头脑快时才产生的感觉是什么？" + "\t" + "愚蠢";
			break;
		}
		case 26: {
			content = "提问：动物园的大象死了，为什么管理员哭得那么伤心？" + "\t" + "他要挖一个很大的坑";
			break;
		}
		case 27: {
			content = "提问：胖妞生病了，最怕别人来探病时说什么？" + "\t" + "多多保重";
			break;
		}
		case 28: {
			content = "提问：为什么理发店里要摆恐怖小说？" + "\t" + "方便操作";
			break;
		}
		case 29: {
			content = "提问：先天是指父母所遗传的体质，那后天是什么？" + "\t" + "后天就是明天的明天";
			break;
		}
		case 30: {
			content = "提问：警察面对两名歹徒，但他只剩下一颗子弹，他说：谁动就打谁，结果没动的反而挨子弹，为什么？"
					+ "\t" + "因为不动的好瞄准";
			break;
		}
		case 31: {
			content = "提问：爷爷熟读兵书，却食古不化，每次跟孙子们玩棋都输，请问爷爷用的什么战术？" + "\t"
					+ "兵来将挡";
			break;
		}
		case 32: {
			content = "提问：什么时候太阳会从西边升起？" + "\t" + "从镜子里看太阳";
			break;
		}
		case 33: {
			content = "提问：生了病，打针跟吃药，哪一种比较痛苦？" + "\t" + "细菌比较痛苦";
			break;
		}
		case 34: {
			content = "提问：六岁的毛毛老是把家里的闹钟弄坏，妈妈为什么总是叫不会修理的爸爸修整呢？"
					+ "\t" + "妈妈让爸爸修整毛毛";
			break;
		}
		case 35: {
			content = "提问：报纸新闻和电视新闻最大的不同在哪里？" + "\t" + "报纸可以保存可以卖";
			break;
		}
		case 36: {
			content = "提问：老张是一位出色的小说家，为什么有一次他连续写了一个月，连一篇小说的题目都没写出来？"
					+ "\t" + "他写的是散文";
			break;
		}
		case 37: {
			content = "提问：一种渔夫休息时才外出渡假的生物是什么？" + "\t" + "鱼";
			break;
		}
		case 38: {
			content = "提问：妇女们在不知不觉中丢失掉的东西是什么？" + "\t" + "美貌";
			break;
		}
		case 39: {
			content = "提问：炸弹爆炸后，爬起来见到的第一个人是谁？" + "\t" + "阎王爷";
			break;
		}
		case 40: {
			content = "提问：农夫养了１０头牛，为什么只有１９只角？" + "\t"
					+ "其中有一只是犀牛";
			break;
		}
		case 41: {
			content = "提问：三个人过公路，当时没有任何车辆通过，但走到一边人行道上的只有两个人，请问另一个人上哪了呢？"
					+ "\t" + "在公路的另一边";
			break;
		}
		case 42: {
			content = "提问：一个醉汉晚上在公路中间行走，看到后面来车，他正好处于两车灯之间，车子呼啸而过，人却毫发无损，为什么？"
					+ "\t" + "来的是两辆摩托车";
			break;
		}
		case 43: {
			content = "提问：为什么暑假一定比寒假长？" + "\t" + "热胀冷缩嘛";
			break;
		}
		case 44: {
			content = "提问：什么方法可以在最短的时间内解开魔方？" + "\t" + "铁锤";
			break;
		}
		case 45: {
			content = "提问：《狼来了》这个故事给人什么启示？" + "\t" + "谎话最多可以说两次";
			break;
		}
		case 46: {
			content = "提问：天上的雄鹰、陆上的猎豹、海中的箭鱼比试谁的速度最快，聪明的你能给它们找一处最公平合理的赛场吗？"
					+ "\t" + "地球上";
			break;
		}
		case 47: {
			content = "提问：有一种水果，没吃时是绿色的，吃的是红色的，吐出来是黑色的，这是什么水果？" + "\t"
					+ "西瓜";
			break;
		}
		case 48: {
			content = "提问：小孙因工作常交际应酬，虽然每天都很早回家，可是老婆还是抱怨不断，为什么？" + "\t"
					+ "因为他在凌晨回家";
			break;
		}
		case 49: {
			content = "提问：贝多芬给了我们什么样的启示？" + "\t" + "背课本就会多得分";
			break;
		}
		// Indices with no riddle leave content null, which the check below turns into an exception
		// and openQuestion into a null result.
		default: {
			content = null;
			break;
		}
		}
		if (content == null)
			throw new Exception("get content null");
		// contentLength bounds every cut in splitLines and tells it when to stop filling rows.
		contentLength = content.length();
	}
}
