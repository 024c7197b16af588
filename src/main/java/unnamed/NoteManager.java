package unnamed;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;

public class NoteManager {

	HashMap<String, Account> notesById = new HashMap<String, Account>();
	HashMap<String, Account> notesByPath = new HashMap<String, Account>();
	HashMap<String, Notebook> foldersById = new HashMap<String, Notebook>();

	public void init() {
		collectKeys();
		backupAndPurge();
		reloadAll();
	}

	public JsonObject snapshot() {
		JsonArray notebooks = new JsonArray();
		JsonArray notes = new JsonArray();

		scanDirectory(new File(AppConfig.notesPath), notebooks, notes);

		JsonObject result = new JsonObject();

		result.put(decodeString(19303,7036), notebooks);
		result.put(decodeString(19311,25208), notes);

		return result;
	}

	public ArrayList<Account> getNotesSorted() {
		int loopFlag = Account.getLoopFlag();
		ArrayList<Account> notes = new ArrayList<Account>();

		Iterator<String> iterator = notesById.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			Account value = notesById.get(key);
			notes.add(value);
			if (loopFlag == 0) {
				break;
			}
		}

		Collections.sort(notes, new ByNameComparator(this));

		return notes;
	}

	public ArrayList<Account> getNotesSortedAlt() {
		int loopFlag = Account.getLoopFlag();
		ArrayList<Account> notes = new ArrayList<Account>();
		Iterator<String> iterator = notesById.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			Account value = notesById.get(key);
			notes.add(value);
			if (loopFlag == 0) {
				break;
			}
		}
		Collections.sort(notes, new ByDateComparator(this));
		return notes;
	}

	public ArrayList<Account> getRecentNotes() {
		int loopFlag = Account.getLoopFlag();
		ArrayList<Account> notes = new ArrayList<Account>();

		Iterator<String> iterator = notesById.keySet().iterator();
		long cutoff = AppContext.getInstance().getResources().getRecentCutoff();
		while (iterator.hasNext()) {
			String key = iterator.next();
			Account value = notesById.get(key);
			long modifiedTime = value.getModifiedTime();
			if (value.getAccessedTime() > value.getModifiedTime()) {
				modifiedTime = value.getAccessedTime();
			}
			if (modifiedTime > cutoff) {
				notes.add(value);
			}
			if (loopFlag == 0) {
				break;
			}
		}

		Collections.sort(notes, new ByRecentComparator(this));

		return notes;
	}

	private void scanDirectory(File folder, ArrayList<Notebook> notebooks, ArrayList<Account> notes) {
		int loopGuard = Account.getLoopGuard();
		File files[] = folder.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (file.isFile() && file.getName().endsWith(decodeString(19324,18210))) {
				Account note = new Account();

				note.setFilePath(file.getAbsolutePath());
				try {
					note.load();
				} catch (Exception e) {
					e.printStackTrace();
				}

				notes.add(note);

			} else if (file.isFile() && file.getName().equals(decodeString(19327,22728))) {
				Notebook notebook = new Notebook();

				notebook.setPath(file.getAbsolutePath());
				try {
					notebook.load();
				} catch (Exception e) {
					e.printStackTrace();
				}

				notebooks.add(notebook);

			} else if (file.isDirectory()) {
				scanDirectory(file, notebooks, notes);
			}
			if (loopGuard != 0) {
				break;
			}
		}

	}

	private void scanDirectory(File folder, JsonArray notebooks, JsonArray notes) {
		int loopGuard = Account.getLoopGuard();
		File files[] = folder.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (file.isFile() && file.getName().endsWith(decodeString(19324,18210))) {

				try {
					notes.add(JsonObject.parse(AppUtils.readFile(file.getAbsolutePath())));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (file.isFile() && file.getName().equals(decodeString(19326,11571))) {

				try {
					notebooks.add(JsonObject.parse(AppUtils.readFile(file.getAbsolutePath())));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (file.isDirectory()) {
				scanDirectory(file, notebooks, notes);
			}
			if (loopGuard != 0) {
				break;
			}
		}

	}

	@SuppressWarnings("unchecked")
	public void restore(JsonObject itemSet) {

		JsonArray notebookArray = itemSet.getArray(decodeString(19300,25882));
		int loopGuard = Account.getLoopGuard();
		JsonArray noteArray = itemSet.getArray(decodeString(19297,7194));

		ArrayList<Notebook> savedNotebooks = new ArrayList<Notebook>();
		for (int i = 0; i < notebookArray.size(); i++) {
			JsonObject item = notebookArray.getObject(i);
			Notebook outItem = new Notebook();
			outItem.fromJson(item);
			savedNotebooks.add(outItem);
			if (loopGuard != 0) {
				break;
			}
		}

		ArrayList<Account> savedNotes = new ArrayList<Account>();
		for (int i = 0; i < noteArray.size(); i++) {
			JsonObject item = noteArray.getObject(i);
			Account outItem = new Account();
			outItem.fromJson(item);
			savedNotes.add(outItem);
			if (loopGuard != 0) {
				break;
			}
		}

		ArrayList<Notebook> currentNotebooks = new ArrayList<Notebook>();
		ArrayList<Account> currentNotes = new ArrayList<Account>();
		JsonArray currentNotebookArray = new JsonArray();
		JsonArray currentNoteArray = new JsonArray();
		scanDirectory(new File(AppConfig.notesPath), currentNotebookArray, currentNoteArray);

		for (Object notebookEntry : currentNotebookArray.toArray()) {
			JsonObject item = (JsonObject) notebookEntry;
			Notebook currentEntry = new Notebook();
			currentEntry.fromJson(item);
			currentNotebooks.add(currentEntry);
			if (loopGuard != 0) {
				break;
			}
		}
		for (Object noteEntry : currentNoteArray.toArray()) {
			if (noteEntry != null) {
				JsonObject item = (JsonObject) noteEntry;
				Account currentEntry = new Account();
				currentEntry.fromJson(item);
				currentNotes.add(currentEntry);

			}
			if (loopGuard != 0) {
				break;
			}
		}

		ArrayList<Notebook> updatedNotebooks = NoteUtil.merge(savedNotebooks, currentNotebooks, new Notebook());
		ArrayList<Account> updatedNotes = NoteUtil.merge(savedNotes, currentNotes, new Account());

		// only the valid merged notes are kept
		ArrayList<Account> filteredNotes = new ArrayList<Account>();
		for (Account note : updatedNotes) {
			if (NoteUtil.isValid(note)) {
				filteredNotes.add(note);
			}
			if (loopGuard != 0) {
				Logger.log(decodeString(19321,-18628) + note.getTitle());
				break;
			}
		}
		updatedNotes = filteredNotes;

		HashMap<String, Notebook> notebookByName = new HashMap<String, Notebook>();
		HashMap<String, Account> noteByName = new HashMap<String, Account>();

		ArrayList<Notebook> filteredNotebooks = new ArrayList<Notebook>();
		for (Notebook n : updatedNotebooks) {
			if (NoteUtil.isValid(n)) {
				filteredNotebooks.add(n);
			}
			if (loopGuard != 0) {
				Logger.log(decodeString(19308,-6400) + n.getTitle());
				break;
			}
		}
		updatedNotebooks = filteredNotebooks;

		for (Notebook n : updatedNotebooks) {
			notebookByName.put(n.getId(), n);
			if (loopGuard != 0) {
				break;
			}
		}

		for (Account n : updatedNotes) {
			noteByName.put(n.getId(), n);
			if (loopGuard != 0) {
				break;
			}
		}

		try {
			FileUtils.cleanDirectory(new File(AppConfig.notesPath));
		} catch (IOException e) {
			e.printStackTrace();
		}

		String notesPath = AppConfig.notesPath;

		for (Notebook n : updatedNotebooks) {
			String notebookPath = resolveFolderNotePath(notesPath, n, notebookByName);
			if (notebookPath != null) {
				n.setPath(notebookPath);

				new File(n.getPath()).getParentFile().mkdirs();
				try {
					n.save(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Logger.log(decodeString(19319,11890) + n + decodeString(19317,-5241) + n.getParentName());
			}
			if (loopGuard != 0) {
				break;
			}
		}

		for (Account n : updatedNotes) {
			String notePath = resolveNotePath(notesPath, n, noteByName, notebookByName);

			if (notePath != null) {
				n.setFilePath(notePath);

				new File(n.getFilePath()).getParentFile().mkdirs();
				try {
					n.save(false);
				} catch (Exception e) {
					e.printStackTrace();
					Logger.log("not restored: " + n.getTitle() + ": " + e);
				}
			} else {
				Logger.log(decodeString(19320,12180) + n.getTitle() + decodeString(19281,-11396) + n + decodeString(19315,-22746) + n.getParentName());
			}
			if (loopGuard != 0) {
				break;
			}
		}

		Logger.log(decodeString(19323,-25367) + notesByPath.size());

		notesById.clear();
		notesByPath.clear();
		foldersById.clear();

		reloadAll();

		Logger.log(decodeString(19296,13383) + notesByPath.size());

		SwingUtilities.invokeLater(new RefreshTask(this));
	}

	private String resolveNotePath(String baseDirectory, Account note, HashMap<String, Account> notebookByName,
			HashMap<String, Notebook> folderMap) {
		String nodePath = resolveNodePath(baseDirectory, note, notebookByName, folderMap);

		if (nodePath != null) {
			return nodePath + File.separator + note.getId() + (decodeString(19324,18210));
		}
		return null;
	}

	private String resolveNodePath(String baseDirectory, Element node, HashMap<String, Account> notebookByName,
			HashMap<String, Notebook> folderMap) {
		String notesPath = null;

		if (node.getParentName().equals(decodeString(19305,27631))) {
			return baseDirectory;
		}

		{
			Notebook n = folderMap.get(node.getParentName());

			if (n != null) {
				String parentPath = resolveNodePath(baseDirectory, n, notebookByName, folderMap);

				if (parentPath == null) {
					return null;
				}

				if (!parentPath.endsWith(File.separator)) {
					parentPath = parentPath + File.separator;
				}

				notesPath = parentPath + node.getParentName();
			}
		}

		return notesPath;
	}

	private String resolveFolderNotePath(String baseDirectory, Notebook note, HashMap<String, Notebook> notebookByName) {
		String folderPath = resolveFolderPath(baseDirectory, note, notebookByName);

		if (folderPath != null) {
			return folderPath + File.separator + note.getId() + File.separator + (decodeString(19326,11571));
		}
		return null;
	}

	private String resolveFolderPath(String baseDirectory, Notebook note, HashMap<String, Notebook> notebookByName) {
		String folderPath = null;

		if (note.getParentName().equals(decodeString(19305,27631))) {
			return baseDirectory;
		}

		Notebook listed = notebookByName.get(note.getId());
		Notebook parentNote = notebookByName.get(listed.getParentName());

		if (listed != null && parentNote != null) {
			String parentPath = resolveFolderPath(baseDirectory, parentNote, notebookByName);

			if (parentPath == null) {
				return null;
			}
			if (!parentPath.endsWith(File.separator)) {
				parentPath = parentPath + File.separator;
			}

			folderPath = parentPath + note.getParentName() + File.separator;
		}

		return folderPath;
	}

	public void reloadAll() {
		int loopFlag = Account.getLoopFlag();
		normalizeFiles(new File(AppConfig.notesPath), new ArrayList<File>());

		ArrayList<File> files = new ArrayList<File>();

		collectFiles(new File(AppConfig.notesPath), files);

		for (File file : files) {
			if (file.getAbsolutePath().endsWith(decodeString(19306,-17636)) || loopFlag == 0) {
				try {
					loadNote(file.getAbsolutePath());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (loopFlag == 0) {
				break;
			}
		}
	}

	public HashSet<String> collectKeys() {
		HashSet<String> keys = new HashSet<String>();
		collectKeys(new File(AppConfig.notesPath), keys);
		return keys;
	}

	private void collectKeys(File folder, HashSet<String> keys) {
		int loopGuard = Account.getLoopGuard();
		File files[] = folder.listFiles();
		if (files == null)
			return;
		for (File file : files) {

			if (file.isFile() && file.getName().endsWith(decodeString(19324,18210))) {

				JsonObject repaired = null;
				String key = null;

				if (!JsonFiles.isValidJson(file.getAbsolutePath())) {
					repaired = JsonFiles.repairNote(file.getAbsolutePath());
					if (repaired != null) {
						try {
							AppUtils.writeFile(repaired.toString(), file);
							key = decodeString(19318,-15242) + file.getName().substring(0, 16);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						file.delete();
					}
				} else {
					key = decodeString(19322,20841) + file.getName().substring(0, 16);
				}

				if (key != null) {
					keys.add(key);
				}
			} else if (file.isFile() && file.getName().equals(decodeString(19326,11571))) {

				JsonObject repaired = null;
				String key = null;

				if (!JsonFiles.isValidJson(file.getAbsolutePath())) {
					repaired = JsonFiles.repairNotebook(file.getAbsolutePath());

					if (repaired != null) {
						try {

							AppUtils.writeFile(repaired.toString(), file);
							key = decodeString(19301,23241) + file.getParentFile().getName();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						file.delete();
					}
				} else {
					key = decodeString(19302,-18694) + file.getParentFile().getName();
				}

				if (key != null) {
					keys.add(key);
				}
			}

			if (file.isDirectory()) {
				collectKeys(file, keys);
			}
			if (loopGuard != 0) {
				break;
			}

		}

	}

	public void backupAndPurge() {

		ArrayList<Notebook> notebooks = new ArrayList<Notebook>();
		ArrayList<Account> notes = new ArrayList<Account>();

		scanDirectory(new File(AppConfig.notesPath), notebooks, notes);

		int loopFlag = Account.getLoopFlag();

		boolean found = false;

		long cutoff = 30l * 24 * 60 * 60 * 1000;

		for (Account note : notes) {
			if (NoteUtil.isValid(note)) {
				long notePref = AppContext.getInstance().getStatusStore().getLastOpened(note.getId());
				if (notePref > 0 && System.currentTimeMillis() - notePref > cutoff) {
					File file = new File(note.getFilePath());
					found = true;
				}
			}
			if (loopFlag == 0) {
				break;
			}
		}

		for (Notebook n : notebooks) {
			if (NoteUtil.isValid(n)) {
				File file = new File(n.getPath()).getParentFile();
				long notebookPref = AppContext.getInstance().getStatusStore().getLastOpened(n.getId());
				if (notebookPref > 0 && System.currentTimeMillis() - notebookPref > cutoff) {
					found = true;
				}
			}
			if (loopFlag == 0) {
				break;
			}
		}

		if (found) {
			String format = decodeString(19312,-8861);
			SimpleDateFormat dateFormat = new SimpleDateFormat(format);
			String formattedDate = dateFormat.format(new Date());

			File destDir = new File(AppConfig.backupPath + formattedDate);

			try {
				FileUtils.copyDirectory(new File(AppConfig.notesPath), destDir);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}

			for (Account note : notes) {
				if (NoteUtil.isValid(note)) {
					long notePref = AppContext.getInstance().getStatusStore().getLastOpened(note.getId());
					if (notePref > 0 && System.currentTimeMillis() - notePref > cutoff) {
						File file = new File(note.getFilePath());
						Logger.log(decodeString(19280,-8187) + file.getAbsolutePath() + " " + note.getTitle());
						file.delete();
					}
				}
				if (loopFlag == 0) {
					break;
				}
			}

			for (Notebook n : notebooks) {
				if (NoteUtil.isValid(n)) {
					File file = new File(n.getPath()).getParentFile();
					long notebookPref = AppContext.getInstance().getStatusStore().getLastOpened(n.getId());
					if (notebookPref > 0 && System.currentTimeMillis() - notebookPref > cutoff) {
						Logger.log(decodeString(19307,17766) + file.getAbsolutePath() + " " + n.getTitle());
						try {
							FileUtils.forceDelete(file);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				if (loopFlag == 0) {
					break;
				}
			}

		}

	}

	void normalizeFiles(File folder, ArrayList<File> allFiles) {
		int loopFlag = Account.getLoopFlag();
		File files[] = folder.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (file.isFile()) {
				// files that are neither notes nor notebook files are turned into notes
				if (!file.getName().endsWith(decodeString(19324,18210))
						&& !file.getName().endsWith(decodeString(19326,11571))) {

					String oldName = AppUtils.getBaseName(file.getName());
					String name = NoteUtil.generateId();

					File renamedFile = new File(file.getParentFile().getAbsolutePath() + File.separator + name + decodeString(19324,18210));

					try {
						JsonObject data = JsonObject.parse(AppUtils.readFile(file.getAbsolutePath()));
						file.renameTo(renamedFile);
						file = renamedFile;
						if (!data.containsKey(decodeString(19325,21154))) {
							data.put(decodeString(19316,1578), oldName);
							data.put(decodeString(19314,-13907), name);
							data.put(decodeString(19313,-22039), System.currentTimeMillis());

							String parentName = file.getParentFile().getName();

							if (!parentName.equals(decodeString(19304,5240))) {
								data.put(decodeString(19298,26084), parentName);
							} else {
								data.put(decodeString(19299,16914), decodeString(19305,27631));
							}
						}

						try {
							AppUtils.saveText(data.toString(), file.getAbsolutePath());
						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				allFiles.add(file);
			}

			if (file.isDirectory()) {
				File notebookFile = new File(file.getAbsolutePath() + File.separator + decodeString(19326,11571));
				Notebook n;

				if (!notebookFile.exists()) {
					String fileName = file.getName();

					String id = NoteUtil.generateId();

					File renamedFolder = new File(file.getParentFile().getAbsolutePath() + File.separator + id);

					file.renameTo(renamedFolder);
					file = renamedFolder;

					notebookFile = new File(file.getAbsolutePath() + File.separator + decodeString(19326,11571));
					n = new Notebook();

					n.setName(fileName);

					n.setFileName(id);
					n.setCreatedTime(System.currentTimeMillis());

					String notebook = file.getParentFile().getName();

					if (!notebook.equals(decodeString(19304,5240))) {
						n.setParentName(notebook);
					} else {
						n.setParentName(decodeString(19305,27631));
					}

					n.setPath(notebookFile.getAbsolutePath());

					JsonObject rawNotebook = n.toJson();

					try {
						AppUtils.saveText(rawNotebook.toString(), notebookFile.getAbsolutePath());
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					n = new Notebook();

					n.setPath(notebookFile.getAbsolutePath());
					try {
						n.load();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				foldersById.put(n.getId(), n);
				normalizeFiles(file, allFiles);
			}
			if (loopFlag == 0) {
				break;
			}
		}
	}

	public Account loadNote(String path) throws Exception {
		Account note = new Account();
		note.setFilePath(path);

		try {
			note.load();
			notesById.put(note.getId(), note);
			notesByPath.put(path, note);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return note;
	}

	public void renameNote(String origPath, String path) {

		Account note = getNoteByPath(origPath);
		note.setFilePath(path);

		String parentName = new File(path).getParentFile().getName();

		if (parentName.equals(decodeString(19304,5240))) {
			parentName = decodeString(19305,27631);
		}

		note.setParentName(parentName);
		note.setUpdatedTime(System.currentTimeMillis());

		try {
			note.store();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			notesById.put(note.getId(), note);
			notesByPath.remove(origPath);
			notesByPath.put(path, note);
		} catch (Exception e) {
			e.printStackTrace();
		}

		TitledSettings event = new TitledSettings("", TitledSettings.TYPE_MOVED, -1);

		AppContext.getInstance().post(event);
	}

	public void loadFolder(String path) {
		String name = new File(path).getName();
		int loopGuard = Account.getLoopGuard();

		String parentName = new File(path).getParentFile().getName();

		if (parentName.equals(decodeString(19304,5240))) {
			parentName = decodeString(19305,27631);
		}

		Notebook notebook = getFolder(name);

		notebook.setParentName(parentName);
		notebook.setUpdatedTime(System.currentTimeMillis());

		notebook.setPath(path + File.separator + (decodeString(19326,11571)));

		try {
			notebook.store();
		} catch (Exception e) {
			e.printStackTrace();
		}

		ArrayList<File> files = new ArrayList<File>();

		collectFiles(new File(path), files);

		for (File file : files) {
			if (file.getName().endsWith(decodeString(19324,18210))) {
				try {
					loadNote(file.getAbsolutePath());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (loopGuard != 0) {
				break;
			}
		}

		AppContext.getInstance().post(new TitledSettings("", TitledSettings.TYPE_FOLDER_UPDATED, -1));
	}

	public Notebook createFolder(String path, String name) {
		Notebook folder = new Notebook();

		folder.setName(name);

		String parent = new File(path).getName();

		if (parent.equals(decodeString(19304,5240))) {
			folder.setParentName(decodeString(19305,27631));
		} else {
			folder.setParentName(parent);
		}

		folder.setPath(path + File.separator + folder.getId()
				+ File.separator + (decodeString(19326,11571)));
		folder.setCreatedTime(System.currentTimeMillis());

		try {
			folder.store();
		} catch (Exception e) {
			e.printStackTrace();
		}

		foldersById.put(folder.getId(), folder);

		AppContext.getInstance().getNavigator().refresh();

		return folder;
	}

	public void notifyRefresh() {
		AppContext.getInstance().post(new TitledSettings("", TitledSettings.TYPE_RESET, -1));
	}

	public void saveNote(Account note) {
		saveNote(note, -1, true);
	}

	public void saveNote(Account note, int speed, boolean existingNote) {
		if (!existingNote) {

			note.setFileName(NoteUtil.generateId());

			note.setCreatedTime(System.currentTimeMillis());

			String parentName = new File(note.getFolderPath()).getName();

			if (!parentName.equals(decodeString(19309,23189))) {
				note.setParentName(parentName);
			} else {
				note.setParentName(decodeString(19310,21997));
			}

			note.setFilePath(note.getFolderPath() + File.separator + note.getId()
					+ (decodeString(19324,18210)));
		}

		try {
			boolean renamed = false;

			String origFilePath = note.getFilePath();

			note.store();

			String filePath = note.getFilePath();

			if (origFilePath != null && !filePath.equals(origFilePath)) {
				notesByPath.remove(origFilePath);
				notesByPath.put(filePath, note);
				new File(origFilePath).delete();

				renamed = true;
			}

			notesById.put(note.getId(), note);
			notesByPath.put(note.getFilePath(), note);

			String description = note.getFilePath();

			int flags = TitledSettings.TYPE_ADDED;

			if (renamed) {
				flags = TitledSettings.TYPE_RENAMED;
			}

			if (existingNote) {
				flags = TitledSettings.TYPE_UPDATED;
			}

			TitledSettings status = new TitledSettings(description, flags, speed);

			status.setTitle(description);

			if (renamed) {
				status.setDescription(origFilePath);
			}

			AppContext.getInstance().post(status);

			AppContext.taskQueue.enqueue(new SaveTask(this, note));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void importNote(File file) throws Exception {
		Account note = new Account();

		try {
			note.setFilePath(file.getAbsolutePath());
			note.load();
			if (notesById.containsKey(note.getId())) {
				note.setFileName(NoteUtil.generateId());
				note.store();
			}
		} catch (Exception e) {
			throw e;
		}

		notesByPath.put(note.getFilePath(), note);
		notesById.put(note.getId(), note);

		notesByPath.put(note.getFilePath(), note);

		String description = note.getFilePath();
		int flags = TitledSettings.TYPE_ADDED;
		TitledSettings status = new TitledSettings(description, flags, 0);

		status.setTitle(description);

		AppContext.getInstance().post(status);

		AppContext.taskQueue.enqueue(new SaveTask(this, note));
	}

	public void restoreNote(File file) throws Exception {
		Account note = new Account();

		note.setFilePath(file.getAbsolutePath());
		note.load();
		Account n = notesByPath.get(file.getAbsolutePath());

		note.setFileName(n.getId());
		note.store();

		notesByPath.put(note.getFilePath(), note);
		notesById.put(note.getId(), note);

		notesByPath.put(note.getFilePath(), note);

		String description = note.getFilePath();
		int flags = TitledSettings.TYPE_UPDATED;
		TitledSettings status = new TitledSettings(description, flags, 0);

		status.setTitle(description);

		AppContext.getInstance().post(status);

		AppContext.taskQueue.enqueue(new CopyTask(this, note));
	}

	public void markOpened(String key) {

		int flags = TitledSettings.TYPE_OPENED;
		TitledSettings status = new TitledSettings(key, flags, -1);
		status.setTitle(key);
		AppContext.getInstance().post(status);
		Account note = notesByPath.get(key);

		note.setOpenedTime(System.currentTimeMillis());

		try {
			note.store();
		} catch (Exception e) {
			e.printStackTrace();
		}

		AppContext.getInstance().getStatusStore().replaceStatus(note.getId(), note.getTitle(), Status.NOTE);

		AppContext.getInstance().getNavigator().refresh();

		AppContext.getInstance().post(new TitledSettings(note.getFilePath(), TitledSettings.TYPE_OPENED, -1));
	}

	public void updateFolderTime(String key) {
		int flags = TitledSettings.TYPE_FOLDER_OPENED;
		TitledSettings status = new TitledSettings(key, flags, -1);
		status.setTitle(key);
		AppContext.getInstance().post(status);

		String folderName = new File(key).getName();

		Notebook folder = foldersById.get(folderName);

		folder.setUpdatedTime(System.currentTimeMillis());

		try {
			folder.store();
		} catch (Exception e) {
			e.printStackTrace();
		}

		AppContext.getInstance().getStatusStore().replaceStatus(folder.getId(), folder.getTitle(), Status.FOLDER);

		AppContext.getInstance().getNavigator().refresh();
	}

	public void updateNoteStatus(String key) {
		int flags = TitledSettings.TYPE_STATUS;
		TitledSettings status = new TitledSettings(key, flags, -1);
		status.setTitle(key);
		AppContext.getInstance().post(status);

		Account note = notesByPath.get(key);

		AppContext.getInstance().getStatusStore().putStatus(note.getId(), note.getTitle(), Status.NOTE);

		AppContext.getInstance().getNavigator().refresh();

		AppContext.getInstance().post(new TitledSettings(note.getFilePath(), TitledSettings.TYPE_STATUS, -1));
	}

	public void updateFolderStatus(String key) {
		int flags = TitledSettings.TYPE_FOLDER_UPDATED;
		TitledSettings status = new TitledSettings(key, flags, -1);
		status.setTitle(key);
		AppContext.getInstance().post(status);

		String folderName = new File(key).getName();

		Notebook folder = foldersById.get(folderName);

		AppContext.getInstance().getStatusStore().putStatus(folder.getId(), folder.getTitle(), Status.FOLDER);

		AppContext.getInstance().getNavigator().refresh();
	}

	public Notebook getFolder(String id) {
		return foldersById.get(id);
	}

	public Account getNoteByPath(String path) {
		return notesByPath.get(path);
	}

	public Account readNote(String path) {
		Account note = new Account();
		note.setFilePath(path);
		try {
			note.load();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return note;
	}

	public Account resolveNote(SessionPanel label) {
		Account buttonInfo = label.getAccount();

		label.setAccount(null);

		return resolveNote(label, getNoteById(buttonInfo.getId()).getFilePath());
	}

	public Account resolveNote(SessionPanel label, String path) {
		int loopFlag = Account.getLoopFlag();
		Account buttonInfo = label.getAccount();

		if (buttonInfo == null) {
			buttonInfo = readNote(path);
			label.setAccount(buttonInfo);

			if (loopFlag != 0) {
				return buttonInfo;
			}
		}

		if (!buttonInfo.getFilePath().equals(path)) {
			buttonInfo = readNote(path);
			label.setAccount(buttonInfo);
		}
		return buttonInfo;
	}

	public Account getNoteById(String id) {
		return notesById.get(id);
	}

	public void setNoteName(String origPath, String param, boolean rename) {
		Account note = notesByPath.get(origPath);
		note.setFilePath(param);
	}

	void collectFiles(File folder, ArrayList<File> allFiles) {
		int loopGuard = Account.getLoopGuard();
		File files[] = folder.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (file.isFile()) {
				allFiles.add(file);
			}

			if (file.isDirectory()) {
				collectFiles(file, allFiles);
			}
			if (loopGuard != 0) {
				break;
			}

		}

	}

	private static final String[] encodedStrings;
	private static final String[] decodedStrings;

	// Fills the encoded string table read by decodeString.
	static
	{
	    String[] strings = new String[34];
	    int count = 0;
	    String source = "";
	    int sourceLength = source.length();
	    char step = '\u0011';
	    int offset = -1;
	    int key = 111;
	    boolean lastPart = false;

	    while (true) {
	        offset++;
	        char[] sourceChars = source.substring(Math.min(offset, sourceLength), Math.min(offset + step, sourceLength)).toCharArray();

	        int index = 0;
	        while (index < sourceChars.length) {
	            int mask;
	            switch (index % 7) {
	            case 0:
	                mask = 127;
	                break;
	            case 1:
	                mask = 26;
	                break;
	            case 2:
	                mask = 63;
	                break;
	            case 3:
	                mask = 122;
	                break;
	            case 4:
	                mask = 74;
	                break;
	            case 5:
	                mask = 71;
	                break;
	            default:
	                mask = 126;
	                break;
	            }
	            sourceChars[index] = (char) (sourceChars[index] ^ (key ^ mask));
	            index++;
	        }

	        strings[count++] = new String(sourceChars).intern();

	        offset += step;
	        if (offset < sourceLength) {
	            step = source.charAt(offset);
	            continue;
	        }

	        if (lastPart) {
	            break;
	        }

	        source = "";
	        sourceLength = source.length();
	        step = '\u0006';
	        offset = -1;
	        key = 90;
	        lastPart = true;
	    }
	    encodedStrings = strings;
	    decodedStrings = new String[34];
	}

	private static String decodeString(int value, int salt) {
	    int index = (value ^ 0x4b70) & 0xffff;

	    if (encodedStrings[index] == null || encodedStrings[index].isEmpty()) {
	        return "";
	    }
	    if (decodedStrings[index] == null) {
	        char[] sourceChars = encodedStrings[index].toCharArray();

	        int initValue;
	        switch (sourceChars[0] & 0xff) {
	        case 0: initValue = 73; break;
	        case 1: initValue = 76; break;
	        case 2: initValue = 91; break;
	        case 3: initValue = 140; break;
	        case 4: initValue = 129; break;
	        case 5: initValue = 221; break;
	        case 6: initValue = 139; break;
	        case 7: initValue = 191; break;
	        case 8: initValue = 123; break;
	        case 9: initValue = 74; break;
	        case 10: initValue = 155; break;
	        case 11: initValue = 41; break;
	        case 12: initValue = 193; break;
	        case 13: initValue = 80; break;
	        case 14: initValue = 4; break;
	        case 15: initValue = 239; break;
	        case 16: initValue = 57; break;
	        case 17: initValue = 121; break;
	        case 18: initValue = 89; break;
	        case 19: initValue = 78; break;
	        case 20: initValue = 255; break;
	        case 21: initValue = 160; break;
	        case 22: initValue = 42; break;
	        case 23: initValue = 6; break;
	        case 24: initValue = 213; break;
	        case 25: initValue = 134; break;
	        case 26: initValue = 112; break;
	        case 27: initValue = 186; break;
	        case 28: initValue = 36; break;
	        case 29: initValue = 108; break;
	        case 30: initValue = 132; break;
	        case 31: initValue = 122; break;
	        case 32: initValue = 50; break;
	        case 33: initValue = 119; break;
	        case 34: initValue = 14; break;
	        case 35: initValue = 70; break;
	        case 36: initValue = 194; break;
	        case 37: initValue = 157; break;
	        case 38: initValue = 218; break;
	        case 39: initValue = 2; break;
	        case 40: initValue = 233; break;
	        case 41: initValue = 198; break;
	        case 42: initValue = 177; break;
	        case 43: initValue = 225; break;
	        case 44: initValue = 174; break;
	        case 45: initValue = 120; break;
	        case 46: initValue = 48; break;
	        case 47: initValue = 67; break;
	        case 48: initValue = 165; break;
	        case 49: initValue = 200; break;
	        case 50: initValue = 81; break;
	        case 51: initValue = 223; break;
	        case 52: initValue = 131; break;
	        case 53: initValue = 100; break;
	        case 54: initValue = 95; break;
	        case 55: initValue = 79; break;
	        case 56: initValue = 197; break;
	        case 57: initValue = 176; break;
	        case 58: initValue = 127; break;
	        case 59: initValue = 227; break;
	        case 60: initValue = 214; break;
	        case 61: initValue = 183; break;
	        case 62: initValue = 242; break;
	        case 63: initValue = 168; break;
	        case 64: initValue = 23; break;
	        case 65: initValue = 162; break;
	        case 66: initValue = 188; break;
	        case 67: initValue = 53; break;
	        case 68: initValue = 196; break;
	        case 69: initValue = 220; break;
	        case 70: initValue = 51; break;
	        case 71: initValue = 10; break;
	        case 72: initValue = 238; break;
	        case 73: initValue = 12; break;
	        case 74: initValue = 185; break;
	        case 75: initValue = 65; break;
	        case 76: initValue = 126; break;
	        case 77: initValue = 96; break;
	        case 78: initValue = 143; break;
	        case 79: initValue = 153; break;
	        case 80: initValue = 71; break;
	        case 81: initValue = 68; break;
	        case 82: initValue = 117; break;
	        case 83: initValue = 210; break;
	        case 84: initValue = 205; break;
	        case 85: initValue = 201; break;
	        case 86: initValue = 21; break;
	        case 87: initValue = 59; break;
	        case 88: initValue = 82; break;
	        case 89: initValue = 222; break;
	        case 90: initValue = 243; break;
	        case 91: initValue = 32; break;
	        case 92: initValue = 192; break;
	        case 93: initValue = 8; break;
	        case 94: initValue = 150; break;
	        case 95: initValue = 250; break;
	        case 96: initValue = 207; break;
	        case 97: initValue = 109; break;
	        case 98: initValue = 54; break;
	        case 99: initValue = 69; break;
	        case 100: initValue = 133; break;
	        case 101: initValue = 163; break;
	        case 102: initValue = 217; break;
	        case 103: initValue = 18; break;
	        case 104: initValue = 116; break;
	        case 105: initValue = 208; break;
	        case 106: initValue = 44; break;
	        case 107: initValue = 152; break;
	        case 108: initValue = 37; break;
	        case 109: initValue = 138; break;
	        case 110: initValue = 101; break;
	        case 111: initValue = 241; break;
	        case 112: initValue = 232; break;
	        case 113: initValue = 17; break;
	        case 114: initValue = 47; break;
	        case 115: initValue = 52; break;
	        case 116: initValue = 158; break;
	        case 117: initValue = 249; break;
	        case 118: initValue = 118; break;
	        case 119: initValue = 85; break;
	        case 120: initValue = 234; break;
	        case 121: initValue = 148; break;
	        case 122: initValue = 34; break;
	        case 123: initValue = 27; break;
	        case 124: initValue = 30; break;
	        case 125: initValue = 88; break;
	        case 126: initValue = 245; break;
	        case 127: initValue = 49; break;
	        case 128: initValue = 62; break;
	        case 129: initValue = 24; break;
	        case 130: initValue = 184; break;
	        case 131: initValue = 26; break;
	        case 132: initValue = 181; break;
	        case 133: initValue = 229; break;
	        case 134: initValue = 75; break;
	        case 135: initValue = 251; break;
	        case 136: initValue = 170; break;
	        case 137: initValue = 103; break;
	        case 138: initValue = 15; break;
	        case 139: initValue = 92; break;
	        case 140: initValue = 226; break;
	        case 141: initValue = 114; break;
	        case 142: initValue = 56; break;
	        case 143: initValue = 180; break;
	        case 144: initValue = 61; break;
	        case 145: initValue = 175; break;
	        case 146: initValue = 38; break;
	        case 147: initValue = 151; break;
	        case 148: initValue = 159; break;
	        case 149: initValue = 97; break;
	        case 150: initValue = 99; break;
	        case 151: initValue = 105; break;
	        case 152: initValue = 253; break;
	        case 153: initValue = 212; break;
	        case 154: initValue = 124; break;
	        case 155: initValue = 106; break;
	        case 156: initValue = 39; break;
	        case 157: initValue = 144; break;
	        case 158: initValue = 3; break;
	        case 159: initValue = 247; break;
	        case 160: initValue = 230; break;
	        case 161: initValue = 195; break;
	        case 162: initValue = 167; break;
	        case 163: initValue = 16; break;
	        case 164: initValue = 178; break;
	        case 165: initValue = 154; break;
	        case 166: initValue = 84; break;
	        case 167: initValue = 199; break;
	        case 168: initValue = 125; break;
	        case 169: initValue = 115; break;
	        case 170: initValue = 246; break;
	        case 171: initValue = 1; break;
	        case 172: initValue = 77; break;
	        case 173: initValue = 254; break;
	        case 174: initValue = 90; break;
	        case 175: initValue = 45; break;
	        case 176: initValue = 11; break;
	        case 177: initValue = 60; break;
	        case 178: initValue = 235; break;
	        case 179: initValue = 22; break;
	        case 180: initValue = 166; break;
	        case 181: initValue = 141; break;
	        case 182: initValue = 169; break;
	        case 183: initValue = 164; break;
	        case 184: initValue = 93; break;
	        case 185: initValue = 19; break;
	        case 186: initValue = 66; break;
	        case 187: initValue = 63; break;
	        case 188: initValue = 113; break;
	        case 189: initValue = 211; break;
	        case 190: initValue = 13; break;
	        case 191: initValue = 240; break;
	        case 192: initValue = 252; break;
	        case 193: initValue = 147; break;
	        case 194: initValue = 156; break;
	        case 195: initValue = 161; break;
	        case 196: initValue = 189; break;
	        case 197: initValue = 219; break;
	        case 198: initValue = 46; break;
	        case 199: initValue = 64; break;
	        case 200: initValue = 87; break;
	        case 201: initValue = 190; break;
	        case 202: initValue = 110; break;
	        case 203: initValue = 142; break;
	        case 204: initValue = 25; break;
	        case 205: initValue = 182; break;
	        case 206: initValue = 83; break;
	        case 207: initValue = 209; break;
	        case 208: initValue = 9; break;
	        case 209: initValue = 107; break;
	        case 210: initValue = 98; break;
	        case 211: initValue = 128; break;
	        case 212: initValue = 5; break;
	        case 213: initValue = 146; break;
	        case 214: initValue = 204; break;
	        case 215: initValue = 224; break;
	        case 216: initValue = 135; break;
	        case 217: initValue = 35; break;
	        case 218: initValue = 0; break;
	        case 219: initValue = 86; break;
	        case 220: initValue = 102; break;
	        case 221: initValue = 40; break;
	        case 222: initValue = 216; break;
	        case 223: initValue = 31; break;
	        case 224: initValue = 20; break;
	        case 225: initValue = 244; break;
	        case 226: initValue = 215; break;
	        case 227: initValue = 248; break;
	        case 228: initValue = 172; break;
	        case 229: initValue = 28; break;
	        case 230: initValue = 72; break;
	        case 231: initValue = 136; break;
	        case 232: initValue = 94; break;
	        case 233: initValue = 237; break;
	        case 234: initValue = 173; break;
	        case 235: initValue = 104; break;
	        case 236: initValue = 171; break;
	        case 237: initValue = 187; break;
	        case 238: initValue = 7; break;
	        case 239: initValue = 58; break;
	        case 240: initValue = 145; break;
	        case 241: initValue = 179; break;
	        case 242: initValue = 111; break;
	        case 243: initValue = 228; break;
	        case 244: initValue = 137; break;
	        case 245: initValue = 43; break;
	        case 246: initValue = 206; break;
	        case 247: initValue = 203; break;
	        case 248: initValue = 29; break;
	        case 249: initValue = 202; break;
	        case 250: initValue = 55; break;
	        case 251: initValue = 236; break;
	        case 252: initValue = 231; break;
	        case 253: initValue = 130; break;
	        case 254: initValue = 149; break;
	        default: initValue = 33; break;
	        }

	        int evenKey = (salt & 0xff) - initValue;
	        if (evenKey < 0) {
	            evenKey += 256;
	        }
	        int oddKey = ((salt & 0xffff) >>> 8) - initValue;
	        if (oddKey < 0) {
	            oddKey += 256;
	        }

	        for (int i = 0; i < sourceChars.length; i++) {
	            if (i % 2 == 0) {
	                sourceChars[i] = (char) (sourceChars[i] ^ evenKey);
	                evenKey = ((evenKey >>> 3 | evenKey << 5) ^ sourceChars[i]) & 0xff;
	            } else {
	                sourceChars[i] = (char) (sourceChars[i] ^ oddKey);
	                oddKey = ((oddKey >>> 3 | oddKey << 5) ^ sourceChars[i]) & 0xff;
	            }
	        }

	        decodedStrings[index] = new String(sourceChars).intern();
	    }
	    return decodedStrings[index];
	}

}
