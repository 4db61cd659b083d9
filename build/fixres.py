# Rewrites an unpacked AAR's res folder in place so that Debian's aapt (API 29) can link it:
# aapt2 macros expanded, <id name=> as <item type="id">, android: attrs that API 29 lacks dropped
# (in styleables kept as a local attr android_X, so R.styleable names stay), format= dropped on
# re-declared android: attrs, duplicate styleable attrs, newer @android:color as a plain colour,
# "@id/" as "@+id/" outside values, percent dimens as items, folders for API 30+ dropped.
import os, re, shutil, subprocess, sys

res = sys.argv[1]
cache = os.path.join(os.path.dirname(os.path.dirname(res)), '..', 'fwattrs.txt')
if not os.path.exists(cache):
    out = subprocess.run(['aapt', 'dump', 'resources', '/usr/share/android-framework-res/framework-res.apk'],
                         capture_output=True, text=True).stdout
    open(cache, 'w').write('\n'.join(sorted(set(re.findall(r'spec resource 0x\w+ android:attr/(\w+)', out)))))
known = set(open(cache).read().split())
colors = set()
if not os.path.exists(cache + '.colors'):
    out = subprocess.run(['aapt', 'dump', 'resources', '/usr/share/android-framework-res/framework-res.apk'],
                         capture_output=True, text=True).stdout
    open(cache + '.colors', 'w').write('\n'.join(sorted(set(re.findall(r'spec resource 0x\w+ android:color/(\w+)', out)))))
colors = set(open(cache + '.colors').read().split())

for d in os.listdir(res):
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) > 29:
        shutil.rmtree(os.path.join(res, d))

macros = {}
for d in os.listdir(res):
    if d.startswith('values'):
        for f in os.listdir(os.path.join(res, d)):
            s = open(os.path.join(res, d, f), encoding='utf-8').read()
            for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', s, re.S):
                macros[m.group(1)] = m.group(2).strip()

def unknown(name):
    return name not in known

def fix(s, values):
    for _ in range(5):
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
    s = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', s, flags=re.S)
    s = re.sub(r'@android:color/(\w+)', lambda m: m.group(0) if m.group(1) in colors else '#FF808080', s)
    if values:
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)
        # style items on android: attrs API 29 lacks
        s = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                   lambda m: '' if unknown(m.group(1)) else m.group(0), s)
        def styleable(m):
            seen = set(); out = []
            for a in re.finditer(r'<attr\b[^>]*?(/>|>.*?</attr>)', m.group(2), re.S):
                text = a.group(0); name = re.search(r'name="([^"]+)"', text).group(1)
                if name in seen:
                    continue
                seen.add(name)
                if name.startswith('android:'):
                    if unknown(name[8:]):
                        text = '<attr name="android_%s" format="reference|color|dimension|string|integer|boolean|float"/>' % name[8:]
                    else:
                        text = re.sub(r'\s+format="[^"]*"', '', text)
                out.append(text)
            return m.group(1) + '\n'.join(out) + '</declare-styleable>'
        s = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, s, flags=re.S)
        s = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), s)
    else:
        s = s.replace('"@id/', '"@+id/')
        s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), s)
    return s

for d in os.listdir(res):
    p = os.path.join(res, d)
    for f in os.listdir(p):
        if f.endswith('.xml'):
            fp = os.path.join(p, f)
            s = open(fp, encoding='utf-8').read()
            t = fix(s, d.startswith('values'))
            if t != s:
                open(fp, 'w', encoding='utf-8').write(t)
